// Stand-in for the China Telecom egame billing SDK's result listener (not served by any registry).
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void payCancel(Map map);

	void payFailed(Map map, int errorCode);

	void paySuccess(Map map);
}
