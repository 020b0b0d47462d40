/*
 * Holds the game's fixed Chinese interface strings as enum constants: cutscene lines, tutorial
 * hints, lock notices, item and gift labels, per-stage intro and outro texts, and the help and
 * about screens. Each constant's text goes to the constructor and is read back through getText.
 * Separately, the static translate method maps any string key through a shared Properties table,
 * but only when the shared charset field is not gbk. getText never calls translate.
 */
package com.elvitec.game.ltzj2014.data;

import java.util.Properties;

public enum Message2 {

	// 游戏故事开始结束
	get("获得"),

	/**
	 * Embedded \n splits a message into display lines, and the longer texts are built by
	 * concatenating one literal per line.
	 */
	cg1("公元3014年，\n“审判日”2点14分,\n外星人邪恶的魔爪终于伸向蔚蓝地球...."),

	cg2("“审判日”3：17分，\n" + "地球联盟开始迎击外星科技的挑战 ，\n" + "魔装机神马上组装完毕， \n" + "是末日还是胜利...."),

	cg3(
			"“审判日”最终还是没到来。。。\n" + "魔装机神粉碎了敌人的核心星球。\n"
					+ "公元3015年，这是人类史上最伟大的胜利。\n" + "所有人都等待着英雄们的凯旋归来。。。"),

	/**
	 * 游类通用
	 */
	teach1("雷电二号已研发成功！"),

	teach2("“战机强化”开启！"),

	teach3("你好，我是助手丽娜。"),

	teach4("魔神机甲是由三部分组成。\n" + "目前只研发出雷电一号,\n" + "请立刻前往战场，\n" + "为联盟争取研发时间。"),

	teach5("恭喜你，魔装机神成功开启！"),

	teach6("“Boss挑战”开启！"),

	teach7("战机的中心是支持飞机的动力源,\n" + "只要不被击中就可以继续战斗！"),

	teach8("点击左下图标，释放必杀"),

	teach9("点击右下图标，释放护盾。"),

	teach10("恭喜你通过一关，别高兴的太早，\n" + "这仅仅是个开始。"),

	teach11("不停地吃道具就可以发动战\n" + "机的魔装机甲！"),

	teach12("强化自己的战机，使其变得更为\n" + "强力！"),

	teach13("强化战机，使自己的\n" + "飞机更给力！"),

	locked("暂未开启！"),

	locked1("请完成上一个难度！"),

	/**
	 * Ends without a level number, as crystal ends on a bare X, so such a value is not part of the
	 * stored text.
	 */
	locked2("需要机体强化所有等级达到"),

	/**
	 * 道具
	 */
	shield1("护盾X1"),

	bomb1("必杀X1"),

	life1("生命X1"),

	crystal("宝石X"),

	gift1("恭喜你获得宝石"),

	gift2("恭喜你获得新手礼包，"),

	gift3("护盾X1，必杀X1"),

	gift4("恭喜你获得豪华礼包！"),

	gift5("恭喜你获得"),

	gift6("获得护盾X2,必杀X2,宝石X2888"),

	rank1("通过地球关开启"),

	rank2("通过第一关"),

	rank6("第六关后并且机体强化所有等级达到2级开启"),

	rank10("第十关后并且机体强化所有等级达到3级开启"),

	rank12("第十二关后开启"),

	lackcysal("宝石不足！"),

	/**
	 * 提示
	 */
	storyBegin1("战机的中心是支持飞机的动力源,\n" + "只要不被击中就可以继续战斗！"),
	storyBegin2("不停地吃道具就可以发动\n" + "战机的变身攻击！"),
	storyBegin3("强化自己的战机，使其变\n" + "得更为强大！"),
	storyBegin4("“雷电2号”发射跟踪弹，可以\n" + "在任何位置攻击敌人。"),
	storyBegin5("BOSS挑战有3个难度，打通前\n" + "两个难度才能开启“困难”难度。"),
	storyBegin6("“雷电3号”研发即将完成，\n" + "战机强化功能适用于所有机型。"),
	storyBegin7("“雷电3号”火力很强大，敌\n" + "人将在他的激光笼罩下灰飞烟灭。"),
	storyBegin8("必杀攻击攻防一体，在适当的时\n" + "候使用，事半功倍。"),
	storyBegin9("BOSS挑战中可以获得宝石，\n" + "必杀，护盾等奖励。"),
	storyBegin10("魔装机神即将充能完毕！\n" + "胜利的曙光近在眼前！"),
	storyBegin11("魔装机神是集所有战机为\n" + "一身，让敌人在他面前颤抖吧。"),
	storyBegin12("人类命运就掌握在你手中，在\n" + "击退所有敌人前不要停止开火！"),

	/**
	 * 结束语
	 */
	storyEnd1("敌人的下一个目标是“卡斯塔殖\n" + "民地”，立即前往！"),

	storyEnd2("敌人派遣出了高火力机甲，\n" + "前往“红石星”做好迎击准备！"),

	storyEnd3("已探出敌方根据地在“霍夫曼星\n" + "”，立即前往摧毁它！"),

	storyEnd4("决战时刻即将到来，敌人派出了\n" + "最强机甲，胜负在此一举！"),

	storyEnd5("敌人准备复活阵亡的部下，\n" + "请务必阻止他！"),

	storyEnd6("虽然击败了“冥界骑士”，但敌\n" + "人的机甲还是重生并且进化了。"),

	storyEnd7("变异后的敌人异常强大，\n" + "希望在哪儿？"),

	storyEnd8("敌人强大的让人绝望，\n" + "拥有信仰的我们永远不会输！"),

	storyEnd9("战争的最终总有胜负，\n" + "而这一战将被谁终结？"),

	storyEnd10("魔装机神到来！\n" + "敌人无力回天，胜利在望。"),

	storyEnd11("即将迎来最后一战，\n" + "这也将是你面临的最艰巨的挑战！"),

	storyEnd12("这是折跃星门！白羊座突现敌人\n" + "舰队，联邦决定启动战神计划！"),

	/**
	 * Stage texts come as storyBegin and storyEnd pairs; from 13 onward they are interleaved, so
	 * declaration order differs from numbering.
	 */
	storyBegin13("雷霆之怒是联盟的终极机甲，可\n" + "对折跃而来的敌舰造成巨大伤害。"),

	storyEnd13("侦测到折跃星门位于处女座，其\n" + "他星座为其提供能量，摧毁他们！"),

	storyBegin14("雷霆之怒上的夸克裂变武器可以\n" + "穿透敌机装甲！胜利必属于我们！"),

	storyEnd14("系统检测到双子座有能量波动，\n" + "敌人正传送过来！快点阻止他们！"),

	storyBegin15("驾驶雷霆之怒是无上的荣耀，该\n" + "机体击杀敌机可以斩获双倍分数。"),

	storyEnd15("系统检测到折跃星门能量下降了！\n" + "下一个目标！巨蟹座！"),

	storyBegin16("越靠近折跃星门敌人就越强大，\n" + "拥有信仰的我们永远不会输！"),

	storyEnd16("折跃星门的能量波动变小了，攻\n" + "下狮子座，星门的能量就被切断。"),

	storyBegin17("这里应该有大批的敌人守备，\n" + "多加小心！"),

	storyEnd17("星门能量告竭！还差最后一步没\n" + "有完成！加油！"),

	storyBegin18("只要摧毁处女座上的传送装置就\n" + "可以阻挡敌人的脚步！"),

	storyEnd18("大功告成！这真是难忘的一天，\n" + "我们赢了！"),

	storyBegin19("大批敌人正往天秤座撤退，\n" + "现在乘胜追击，消灭他们！"),

	storyEnd19("系统检测射手座有大批敌军囤积，\n" + "需立刻前去铲除他们！"),

	storyBegin20("大批敌人囤积，\n" + "这难道有什么阴谋？"),

	storyEnd20("发现小股敌人往天蝎座逃脱，\n" + "他们好像在守护着什么东西？"),

	storyBegin21("系统检测到天蝎座中有很强能量\n" + "波动，很务必小心行事！"),

	storyEnd21("能量的位置似乎转移到了摩羯座！\n" + "他们到底打算做什么？"),

	storyBegin22("这是能量水晶！而且规模巨大！\n" + "快点摧毁它！"),

	storyEnd22("糟糕！水晶被外星科技机甲带到\n" + "水瓶座了！快点阻止他们"),

	storyBegin23("这是水瓶守卫！他们居然要拿水\n" + "晶启动双鱼守卫！快阻止他们！"),

	storyEnd23("还是晚了一步。水晶已经放到\n" + "了能量槽中，做好战斗的准备吧！"),

	storyBegin24("系统检测到双鱼守卫苏醒！\n" + "接下来将会是场恶战！"),

	storyEnd24("胜利永远属于地球联邦，\n" + "欢迎回家，我们的英雄！"),

	/**
	 * 通用
	 */
	getShield1("获得护盾X1"), help(
			"拖动战机：控制战机上下左右移动;\n" + "点击左下核弹图标：召唤自爆炸弹\n" + "机甲编队;\n" + "点击右下护盾图标：使用护盾，将\n"
					+ "屏幕中的敌机子弹转化成资源；\n" + "点击右上暂停图标：暂停游戏\n" + "进入系统选择菜单。"), about(
			"\n" + "游戏名称：雷电战将\n" + "游戏类型：飞行射击类\n"
					+ "");

	/**
	 * Shared by all constants; with the default gbk, translate returns every key unchanged and
	 * never reads translations.
	 */
	static Charset charset = Charset.gbk;
	/**
	 * Starts empty, so even under iso8859_1 a lookup returns the key itself until entries are put
	 * into this table.
	 */
	static Properties translations = new Properties();

	// 非 GBK 时按 key 查找翻译，找不到则返回 key 本身
	public static String translate(String key) {
		// Example: with charset set to iso8859_1 and no property named "about", translate("about")
		// yields "about"; under gbk the table is not consulted at all.
		return charset != Charset.gbk ? translations.getProperty(key, key) : key;
	}

	/**
	 * Returns the stored text directly, without going through translate, so the charset setting
	 * has no effect here.
	 */
	public final String getText() {
		return text;
	}

	String text;

	/**
	 * Runs once per constant during class initialization, before charset and translations are
	 * assigned, so it must not read them.
	 */
	Message2(String text) {
		this.text = text;
	}

}
