/*
 * Hosts the libGDX game on Android and provides the platform services it calls back into: dialogs,
 * toasts, URLs, analytics and operator-specific billing. onCreate sets the static ME and activity
 * references, the pay listener and GameApplication's host before it starts the game. It then reads
 * the SIM operator so PurchaseRunnable can pick a billing path. Most members are static, reach the
 * live activity through activity, and rely on onCreate having run. Game code asks for UI work
 * through sendMessage, which queues an id for MessageHandler, while the grantPack methods add
 * fixed bundles of bombs, shields, lives and money to GameState.
 */
package com.elvitec.game.ltzj2014;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.elvitec.game.ltzj2014.core.RewardManager;
import com.elvitec.game.ltzj2014.data.GameState;
import com.tendcloud.tenddata.TCAgent;
import com.unicom.dcLoader.Utils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

public class MainActivity extends AndroidApplication {
	/**
	 * Created in onCreate and passed to every Utils pay call made by purchase.
	 */
	private static Utils.UnipayPayResultListener payCallback;
	
	public static MainActivity ME;
	
	/**
	 * Same instance as ME, but set later in onCreate; the static dialog, toast, URL and message
	 * helpers all go through it.
	 */
	static MainActivity activity;
	
	/**
	 * True when the package meta-data lookup in onCreate succeeded.
	 */
	static boolean appInfoLoaded;
	
	/**
	 * Keeps the toast currently shown so showToast can cancel it before showing the next one.
	 */
	static Toast toast;
	
	private static Class reflectedClass;
	
	static boolean firstResume = true;
	
	/**
	 * Holds the operator index from getSimOperator: 0, 1 or 2 by IMSI prefix group, or -1 when
	 * unknown or unreadable.
	 */
	static int simOperator = -1;
	
	/**
	 * Holds the last value read from reflectedField; checkTriggerField acts only when the read
	 * value differs, and the billing callbacks reset it to false.
	 */
	static boolean simStateFlag = false;
	
	static Field reflectedField = null;
	
	static String eventId = "";

	/**
	 * Created with the activity on its main thread, so sendMessage calls from the game thread are
	 * handled on that thread.
	 */
	Handler         handler = new MessageHandler(this);
	
	private String payCode1 = "YOUR_PAY_CODE_A";
	private String payKey1 = "YOUR_PAY_KEY_A";
	private String payCode2 = "YOUR_PAY_CODE_A";
	private String payKey2 = "YOUR_PAY_KEY_A";
	private String payCode3 = "YOUR_PAY_CODE_B";
	private String payKey3 = "YOUR_PAY_KEY_B";
	private String payCode4 = "YOUR_PAY_CODE_C";
	private String payKey4 = "YOUR_PAY_KEY_C";	
	private String payCode5 = "YOUR_PAY_CODE_D";
	private String payKey5 = "YOUR_PAY_KEY_D";
	
	private Handler uiHandler = new Handler();
	
	public final String appId;
	public final String transactionKey;
	public final String merchantId;
	
	// 到达截止时间后退出程序
	public static void ccc() {
		if (System.currentTimeMillis() >= 1414166400000L) {
			// finish closes the activity, and System.exit then ends the whole process, game thread
			// included.
			MainActivity.ME.finish();
			System.exit(0);
		}
	}
	
	public MainActivity() {
		appId = "YOUR_APP_ID";
		transactionKey = "YOUR_TRANSACTION_KEY";
		merchantId = "YOUR_MERCHANT_ID";
	}
	
	/**
	 * Replaces any visible toast with one built from PlatformBridge's current text and duration,
	 * so rapid calls show only the latest toast instead of queuing.
	 */
	public static void showToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		
		toast = Toast.makeText(activity, PlatformBridge.toastText, PlatformBridge.toastDuration);
		toast.show();
	}
	
	/**
	 * Queues id as a message for MessageHandler, where ids 0 to 7 select a dialog, the toast or
	 * exit, and other ids are ignored.
	 */
	public static void sendMessage(int id) {
		activity.handler.sendMessage(activity.handler.obtainMessage(id));
	}
	
	/**
	 * Reads the static boolean behind reflectedField and acts only when it differs from
	 * simStateFlag. Then it records the new value and, if the SIM is ready, adds codesB[index] to
	 * RedeemStore. reflectedField must already be set, and index must be within codesB.
	 */
	static void checkTriggerField(MainActivity owner, int index) throws IllegalAccessException {
		boolean fieldValue = (Boolean) reflectedField.get(null);
		if (simStateFlag != fieldValue) {
			simStateFlag = fieldValue;
			TelephonyManager manager = (TelephonyManager) owner.getSystemService(Context.TELEPHONY_SERVICE);
			if (manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
				RedeemStore.addItem(RewardManager.codesB[index]);
				System.out.println("???");
			}
		}
	}
	
	/**
	 * Opens the URL through an ACTION_VIEW intent, letting the system choose the app that handles
	 * it.
	 */
	public static void openUrl(String url) {
		Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
	}

	/**
	 * Confirming goes through ConfirmListener to complete the purchase; the return button does
	 * nothing beyond closing.
	 */
	protected static void showSendConfirmDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("确定发送？");
		builder.setTitle("发送框");
		builder.setPositiveButton("确定", new ConfirmListener());
		builder.setNegativeButton("返回", new CancelListener());
		builder.create();
		builder.show();
	}
	
	/**
	 * Billing path for operator 1, taken from PurchaseRunnable: the slot is handed to
	 * PurchaseThread.
	 */
	public static void triggerAction(int slotIndex) {
		PurchaseThread.selectProduct(slotIndex);
	}
	
	public static void logEvent(String eventName) {
	}
	
	protected static void reset() {
	}
	
	/**
	 * Billing path for operator 2: it starts a Utils pay with the code at codesL[code], and
	 * payCallback receives the result.
	 */
	public static void purchase(int code) {
		new SimpleDateFormat("yyyyMMddHHmmss");
		Utils.getInstances().pay(activity, RewardManager.codesL[code], payCallback);
	}
	
	/**
	 * Performs the same steps as BillingCallback's success branch in one call, while cc2 below
	 * mirrors its failure branch.
	 */
	public static void cc1(int code)
	{
		RewardManager.setPending();
		
		TCAgent.onEvent(activity, eventId);
	
		RedeemStore.removeItem(RedeemStore.getCount()-1);
		resetSimStateFlag();
	}
	
	public static void cc2(int code)
	{
		RewardManager.clearPending();
		
		RedeemStore.removeItem(RedeemStore.getCount()-1);
		resetSimStateFlag();
	}
	
	public static void showAboutDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("开发商:示例游戏工作室\n客服电话:000-00000000\n客服邮箱：service@studio.example");
		builder.setTitle("关于");
		builder.setNegativeButton("返回", new DismissListener());
		builder.create();
		builder.show();
	}
	
	/**
	 * Ends the process directly without finishing the activity first.
	 */
	public static void exitGame() {
		System.exit(0);
	}
	
	public static void onIdle() {
		exitGame();
	}
	
	static void grantPackA() {
		GameState.setBombsLeft(GameState.getBombsLeft() + 1);
		GameState.setShieldsLeft(GameState.getShieldsLeft() + 1);
		GameState.addMoney(4888);
	}
	
	static void grantPackB() {
		GameState.setShieldsLeft(GameState.getShieldsLeft() + 1);
		GameState.addMoney(2888);
	}
	
	static void grantPackC() {
		GameState.setBombsLeft(GameState.getBombsLeft() + 1);
		GameState.setShieldsLeft(GameState.getShieldsLeft() + 2);
		GameState.addMoney(8888);
	}
	
	/**
	 * Clears the flag, so the next true read in checkTriggerField counts as a change again.
	 */
	static void resetSimStateFlag() {
		simStateFlag = false;
	}
	
	static void grantPackD() {
		GameState.setBombsLeft(GameState.getBombsLeft() + 15);
		GameState.setShieldsLeft(GameState.getShieldsLeft() + 15);
		GameState.addMoney(150000);
		GameState.setLivesLeft(GameState.getLivesLeft() + 3);
	}
	
	static void grantPackE() {
		GameState.setLivesLeft(GameState.getLivesLeft() + 1);
		GameState.setBombsLeft(GameState.getBombsLeft() + 10);
		GameState.setShieldsLeft(GameState.getShieldsLeft() + 10);
		GameState.addMoney(50000);
	}
	
	static void grantPackF() {
		GameState.setBombsLeft(GameState.getBombsLeft() + 99);
		GameState.setShieldsLeft(GameState.getShieldsLeft() + 99);
		GameState.addMoney(9999999);
	}
	
	static void grantBonus() {
		RewardManager.grantReward(100);
	}
	
	// 根据IMSI前缀判断运营商，未识别时返回-1
	final int getSimOperator() {
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Without a ready SIM there is no IMSI to read, so the operator stays unknown.
		if (manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
			return -1;
		}
		
		String imsi;
		try {
			imsi = manager.getSubscriberId();
		} catch (SecurityException e) {
			// Android 10 and later, or no granted READ_PHONE_STATE: the operator stays unknown.
			return -1;
		}
		System.out.println("imsi:" + imsi);
		if (imsi == null) {
			return -1;
		}
		
		// The row index is the returned operator, and the first matching prefix wins. For example,
		// an IMSI starting with 46001 fails rows 0 and 1, matches row 2 and returns 2; an IMSI
		// matching none returns -1.
		String[][] identifiers = {
				{ "46000", "46002", "46007", "898600" },
				{ "46003", "46005" },
				{ "46001", "46006" }
		};
		
		for (int operatorIndex = 0; operatorIndex < identifiers.length; operatorIndex++) {
			for (int i = 0; i < identifiers[operatorIndex].length; i++) {
				if (imsi.startsWith(identifiers[operatorIndex][i])) {
					return operatorIndex;
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * Builds a dialog that the back key can't cancel. ActivationDialogClickListener receives the
	 * text field with the typed code, and the negative button goes to DismissDialogClickListener.
	 */
	public final void showActivationDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle("请输入激活码：");
		final EditText codeInput = new EditText(activity);
		builder.setCancelable(false);// 不可以通过取消键，关闭对话框
		builder.setView(codeInput);

		builder.setPositiveButton("确定", 
				new ActivationDialogClickListener(this, codeInput)
				);
		builder.setNegativeButton("取消", new DismissDialogClickListener(this));

		builder.create();
		builder.show();
		
	}
	
	// 屏蔽返回键
	@Override
	public void onBackPressed()
	{
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// ME is set first, ahead of PurchaseThread.init and the base setup; activity is set only
		// further down.
		ME = this;
		PurchaseThread.init();
		
		super.onCreate(savedInstanceState);
		
        TCAgent.init(this);
		
		// host must exist before initialize starts the game, because SceneSwitcher calls
		// host.quit.
		GameApplication.host = new PlatformBridge();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		
		activity = this;
		payCallback = new UnicomPayListener(this);
		
		ApplicationInfo appInfo = null;
		try
		{
			appInfo = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			appInfo = null;
			e.printStackTrace();
		}
		
		appInfo = appInfo == null ? null : appInfo;
		
		RedeemStore.loadItems(this);
		
		appInfoLoaded = appInfo != null;
		// Starts the game, then resets RewardManager's flags.
		initialize(new GameApplication(), cfg);
		RewardManager.resetFlags();

		// The operator is read once here: PurchaseRunnable switches on it using 1 and 2, while 0
		// constructs a BillingCallback here.
		simOperator = getSimOperator();
		switch (simOperator) {
		case 0:
			new BillingCallback(this);
			break;
		default:
			break;
		}
	
	}
	
	@Override
	protected void onDestroy()
	{
		System.exit(0);
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Pause and resume are reported to the analytics agent in pairs so it can track the
		// session.
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		// On every resume except while firstResume is set, a pending reward is cleared before the
		// base resume runs.
		if (!firstResume)
		{
			RewardManager.clearPending();
		}
		
		super.onResume();
		
		TCAgent.onResume(this);
	}
	
	@Override 
	protected void onStop () {
		super.onStop();
	}
}
