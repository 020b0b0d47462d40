/*
 * Holds the player's progress and the current run's counters in static fields. Upgrade levels feed
 * the derived stats through loadDerivedFromConfig and updateDerivedStats, using the clamped
 * compute tables at the bottom. Counters for kills, coins, crystals and unlock levels call
 * Achieve.unlock when they cross thresholds. load and save move the core fields through one
 * stream, and loadExtra and saveExtra move the tail of the arrays through another; each pair uses
 * the same field order, so a field added to one side must go into its partner at the same
 * position.
 */
package com.elvitec.game.ltzj2014.data;

import com.elvitec.game.ltzj2014.effects.GameHud;
import com.elvitec.game.ltzj2014.effects.LevelScene;
import com.elvitec.game.ltzj2014.effects.StageLayers;
import com.elvitec.game.ltzj2014.enemy.BossEnemy;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;
import com.elvitec.game.ltzj2014.levelselect.MainMenuScreen;
import com.elvitec.game.ltzj2014.levelselect.PlaneUnlockScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class GameState {

	/**
	 * Increments first and returns the new bomb count. The null check covers the case where the
	 * HUD tutorial group has not been built.
	 */
	public static int nextBomb()
	{
		if(GameHud.tutorialGroup!=null)
			GameHud.tutorialGroup.setVisible(false);
		
		return ++bombsLeft;
	}
	public static int getSelectedSlot() {
		return selectedSlot;
	}
	// 总射击等级
	private static int shotLevel;
	public static int getShotLevel()
	{
		return shotLevel;
	}
	
	public static void resetShotLevel()
	{
		shotLevel = maxShotLevel;
		UserData.applyCurrent();
	}
	public static int increaseShotLevel()
	{
		// Caps at 4; UserData.applyCurrent runs only when the level actually changes.
		if(shotLevel<4)
		{
			shotLevel++;
			UserData.applyCurrent();
		}
		return shotLevel;
	}
	public static int getTotalCrystals() {
		return totalCrystals;
	}

	public static int getKillCount() {
		return killCount;
	}
	public static void addKill()
	{
		int hits = ++killCount;
		// Thresholds are checked with >= on every call, so unlock is called again for each kill
		// past them.
		if(hits>=500)
			Achieve.unlock(10);

		if(hits>=1000)
			Achieve.unlock(11);

		if(hits>=2000)
			Achieve.unlock(12);
	}
	public static float getPowerDuration()
	{
		// spawnRate is upgrade 3's level plus 3, so level 2 gives 5 * 0.7 = 3.5.
		return spawnRate*0.7f;
	}
	public static float getPowerTimer()
	{
		PlayerPlane player = StageLayers.getPlayer();
		// When getPlayer gives null the timer reads 0.
		return player==null ? 0f : player.getPowerTimer();
	}
	public static void resetWings()
	{
		// Six is also the ceiling of computeWingCount.
		wingCount = 6;
	}
	public static int getWingCount()
	{
		return wingCount;
	}
	
	/**
	 * The level of upgrade 1 is capped at 10 before use. For example, level 3 gives wingCount 4
	 * and playerBonus 50, and level 7 gives wingCount 6 and playerBonus 140.
	 */
	public static void updateDerivedStats()
	{
		int upgradeLv = Math.min(10, Upgrade.upgrades[1].getLevel());
		wingCount = computeWingCount(upgradeLv);
		playerBonus = computePlayerBonus(upgradeLv);
	}
	public static BossEnemy getBoss() {
		return boss;
	}
	public static int getEnergyCapacity()
	{
		// Reports the length of the unlock level array, 80, not a stored count.
		return unlockFlags.length;
	}
	public static void recordHit() {
		// Capped at 127, the largest value a byte holds; selectedSlot must be 0 to 9.
		if(hitHistory[selectedSlot]<127)
			hitHistory[selectedSlot]++;
		
		// Breaks at the first of slots 0 to 4 that is below 3, so achievement 9 unlocks only when
		// all five have at least 3.
		for(int s = 0;s<5;s++)
		{
			if(hitHistory[s]<3)
				break;
			
			if(s==4)
				Achieve.unlock(9);
		}
	}
	public static void loadDerivedFromConfig() {

		// Upgrade 0 gives a multiplier from 0 to 200 in steps of 20, the percentage bonus that
		// addCrystals applies.
		multiplier = computeCrystalBonus(Upgrade.upgrades[0].getLevel());
		updateDerivedStats();

		// For example, level 4 gives maxShotLevel 2 and wingBonus 100, and level 6 gives 3 and
		// 120.
		int upgradeLv = Upgrade.upgrades[2].getLevel();
		maxShotLevel = computeMaxShotLevel(upgradeLv);
		wingBonus = computeWingBonus(upgradeLv);

		spawnRate = Upgrade.upgrades[3].getLevel()+3;
		
		// Level 3 of upgrade 4 gives maxLives 8, and level 3 of upgrade 5 gives maxSpeed 160.
		maxLives = Upgrade.upgrades[4].getLevel()+5;

		maxSpeed = 100 + Upgrade.upgrades[5].getLevel()*20;
	}
	public static int getSignDayOfYear() {
		return signDayOfYear;
	}
	
	
	// 玩家姓名
	private static String playerName = "";
	// 玩家当前级别
	private static int reachedStage=1;
	// 剩余生命数
	private static int livesLeft=2;
	// 宝石数
	private static int crystals;
	// 当前Boss
	private static BossEnemy boss;
	// 玩家选择的插槽
	private static int selectedSlot;
	// 各项解锁等级，前12项的最小值决定成就
	private static byte[] unlockFlags = new byte[80];
	private static byte[] unlockFlagsBuffer = new byte[unlockFlags.length];
	public static byte getUnlockFlag(int i)
	{
		return unlockFlags[i];
	}
	// 每个插槽的记录次数，前5项均达到3次时解锁成就
	private static byte[] hitHistory = new byte[10];
	private static int challengeStage = 1;
	private static boolean[] achievedFlags = new boolean[20];
	private static boolean[] clearedFlags = new boolean[10];
	static
	{
		// Index 0 starts false and indices 1 to 9 start true until load or clearFlag changes them;
		// isUnlocked reads this array.
		for(int c = 1;c<clearedFlags.length;c++)
			clearedFlags[c] = true;
	}
	
	// 剩余护盾数
	private static int shieldsLeft=0;
	// 剩余必杀数
	private static int bombsLeft=0;
	// 上次签到是当年的第几天
	private static int signDayOfYear;
	// 游戏进程章节
	private static byte chapter=1;
	// 上次签到的年份
	private static int signYear;
	// 当次游戏选择的级别
	private static int selectedLevel;
	public static int getSelectedLevel()
	{
		return selectedLevel;
	}
	// 玩家是否存有游戏数据
	private static boolean hasSave;
	// 静音标志
	private static boolean muted;
	// 累计获得的金币数
	private static int coinTotal;
	private static int killCount;
	// 累计获得的宝石数
	private static int totalCrystals;
	// 总命数最大值
	private static int maxLives = 5;
	private static int maxSpeed = 100;
	private static int playerBonus;
	public static int getPlayerBonus()
	{
		// The result equals playerBonus + 100, so 0 gives 100 and 120 gives 220.
		return (playerBonus+100)*100/100;
	}
	private static int wingBonus;
	public static int getWingBonus()
	{
		// Same shape as getPlayerBonus: a wingBonus of 100 gives 200.
		return (wingBonus+100)*100/100;
	}
	// 总射击等级的最大值
	private static int maxShotLevel;
	private static int wingCount;
	private static int spawnRate = 3;
	// 得分加成百分比
	private static int multiplier=0;
	// 存档版本
	private static byte saveVersion = 1;
	
	public static void setPlayerName(String name) {
		playerName = name;
	}

	public static void setBoss(BossEnemy kind) {
		boss = kind;
	}
	public static void setMuted(boolean b) {
		muted = b;
	}
	public static void setChapter(byte chap)
	{
		chapter = chap;
	}
	public static void setSignDayOfYear(int day) {
		signDayOfYear = day;
	}
	public static void setAchievedFlag(int i, boolean b) {
		achievedFlags[i] = b;
	}
	public static void setUnlockFlag(int i, int j) {
		// The cast keeps the low 8 bits, so values above 127 wrap negative.
		unlockFlags[i]=(byte)j;
		
		int min = unlockFlags[0];
		// 取前12项的最小等级
		for(int s=0;s<12;s++)
			min = Math.min(unlockFlags[s], min);
		
		// 1级则激活27号成就，2级则激活28号成就，etc
		for(int s=0;s<min;s++)
			Achieve.unlock(s+27);
		
		// A level of exactly 3 on index 12, 15 or 16 unlocks achievement 46, 47 or 48; other
		// indices and levels add nothing here.
		if(j==3)
		{
			switch (i) {
			case 12:
				Achieve.unlock(46);
				break;
			case 15:
				Achieve.unlock(47);
				break;
			case 16:
				Achieve.unlock(48);
				break;

			default:
				break;
			}
		}
	}
	public static void loadExtra(DataInputStream buffer)
			throws IOException {
		// The extra stream holds unlockFlags 12 to 79 (68 bytes), clearedFlags 4 to 9 and
		// hitHistory 4 to 9, in the order saveExtra writes them.
		buffer.read(unlockFlags, 12, unlockFlags.length-12);
		
		for(int i=4;i<clearedFlags.length;i++)
			clearedFlags[i] = buffer.readBoolean();

		buffer.read(hitHistory, 4, 6);
	}
	public static void load(DataInputStream buffer) throws IOException {
		
		// Reads back what save writes, 80 bytes in the same order.
		saveVersion = buffer.readByte();
		hasSave = buffer.readBoolean();
		signDayOfMonth = buffer.readInt();
		
		// The month goes to MainMenuScreen.signMonth; save writes the current calendar month
		// there, not the value read here.
		MainMenuScreen.signMonth = buffer.readInt();
		signYear = buffer.readInt();
		MainMenuScreen.signDays = buffer.readByte();
		PlaneUnlockScreen.firstEntry = buffer.readBoolean();

		 MainMenuScreen.introPending = buffer.readBoolean();
		 // readByte sign-extends, so a stage or life count above 127 written by save comes back
		 // negative.
		 reachedStage=buffer.readByte();
		 livesLeft=buffer.readByte();
		 selectedSlot=buffer.readByte();

		 killCount = buffer.readInt();
		 shieldsLeft = buffer.readShort();
		 crystals = buffer.readInt();
		 totalCrystals = buffer.readInt();
		 coinTotal = buffer.readInt();
		 bombsLeft = buffer.readShort();

		 buffer.read(unlockFlags, 0, 12);
		 buffer.read(hitHistory, 0, 4);
		 
		 for(int i=0;i<4;i++)
			 clearedFlags[i] = buffer.readBoolean();
		 
		 for (int i = 0; i < achievedFlags.length; i++)
				achievedFlags[i] = buffer.readBoolean();
	}
	public static void saveExtra(DataOutputStream buffer)
			throws IOException {
		buffer.write(unlockFlags, 12, unlockFlags.length-12);
		
		for(int i=4;i<clearedFlags.length;i++)
			buffer.writeBoolean(clearedFlags[i]);
		
		buffer.write(hitHistory, 4, 6);
	}
	public static void save(DataOutputStream buffer) throws IOException {
		
		// load reads this first byte back as saveVersion.
		buffer.writeByte(3);
		buffer.writeBoolean(hasSave);

		Calendar calendar = Calendar.getInstance();
		buffer.writeInt(signDayOfMonth);
		// Calendar.MONTH counts from 0, so +1 stores January as 1.
		buffer.writeInt(calendar.get(Calendar.MONTH)+1);
		buffer.writeInt(signYear);
		
		buffer.writeByte(MainMenuScreen.signDays);
		buffer.writeBoolean(PlaneUnlockScreen.firstEntry);
		buffer.writeBoolean(MainMenuScreen.introPending);
		buffer.writeByte(reachedStage);
		buffer.writeByte(livesLeft);
		
		buffer.writeByte(selectedSlot);

		buffer.writeInt(killCount);
		buffer.writeShort(shieldsLeft);
		buffer.writeInt(crystals);
		buffer.writeInt(totalCrystals);
		buffer.writeInt(coinTotal);
		buffer.writeShort(bombsLeft);

		// Only the first 12 unlock levels, 4 hit counts and 4 cleared flags go here; saveExtra
		// writes the rest.
		buffer.write(unlockFlags, 0, 12);
		buffer.write(hitHistory, 0, 4);
		
		for(int i=0;i<4;i++)
			buffer.writeBoolean(clearedFlags[i]);
		
		for (int i = 0; i < achievedFlags.length; i++)
			buffer.writeBoolean(achievedFlags[i]);
	}
	// The sound setting is the mute flag that the sound toggles flip.
	public static void setSoundOn(boolean b) {
		muted = !b;
	}
	
	public static int getSignYear() {
		return signYear;
	}
	public static void setSignDayOfMonth(int i) {
		signDayOfMonth = i;
	}
	public static int getSignDayOfMonth() {
		return signDayOfMonth;
	}
	public static void setSignYear(int year) {
		signYear = year;
	}
	public static int getChapter() {
		return chapter;
	}
	public static boolean isUnlocked(int selectedTheme) {
		return clearedFlags[selectedTheme];
	}
	public static void clearFlag(int i) {
		clearedFlags[i]=false;
	}
	public static int getUnlockCount() {
		return clearedFlags.length;
	}
	private static int worldRank=5001;
	public static void setWorldRank(int i) {
		worldRank = i;
	}
	public static int getWorldRank() {
		return worldRank;
	}
	public static void setReachedStage(int i) {
		reachedStage = i;
	}
	public static int getSaveVersion() {
		return saveVersion;
	}
	public static String getPlayerName() {
		return playerName;
	}
	public static void setSelectedLevel(int i) {
		selectedLevel=i;
	}
	public static void setChallengeStage(int i) {
		challengeStage=i;
	}
	public static boolean isMuted() {
		return muted;
	}
	public static boolean isSoundOn() {
		return !muted;
	}
	// 隐藏分数面板标志（无设置入口，分数面板总是显示）
	private static boolean scorePanelHidden;
	public static boolean isScorePanelHidden() {
		return scorePanelHidden;
	}
	public static boolean isAchieved(int chapters) {
		return achievedFlags[chapters];
	}
	public static int getReachedStage() {
		return reachedStage;
	}
	/**
	 * The added count goes into coinTotal. Achievement 45 needs strictly more than 1000000.
	 */
	public static void addCoins(int count)
	{
		coinTotal+=count;
		if(coinTotal>=100000)
			Achieve.unlock(16);

		if(coinTotal>=200000)
			Achieve.unlock(17);

		if(coinTotal>=500000)
			Achieve.unlock(18);
		
		if(coinTotal>1000000)
			Achieve.unlock(45);
	}
	
	public static boolean isReplay()
	{
		// True when the chosen level differs from reachedStage and the game mode is 0.
		return selectedLevel!=reachedStage&&LevelScene.getGameMode()==0;
	}
	
	public static int getChallengeStage() {
		return challengeStage;
	}
	private static int signDayOfMonth;
	// 得分加成累计的余数（千分之一单位）
	private static int fractionalScore;
	public static void addCrystals(int delta)
	{
		// The multiplier is a percentage kept in thousandths: with multiplier 40 and delta 7,
		// freeScore is 2800, which adds 2 whole crystals for 9 in all and carries 800 into
		// fractionalScore.
		int freeScore = multiplier*delta*10;
		int deltaScore = freeScore/1000+delta;
		
		fractionalScore+=freeScore%1000;
		// Both remainders are under 1000, so their sum stays under 2000 and one carry is enough;
		// 300 already held plus 800 gives one extra crystal and leaves 100.
		if(fractionalScore>=1000)
		{
			deltaScore++;
			fractionalScore-=1000;
		}
		
		// addMoney adds to crystals and totalCrystals.
		addMoney(deltaScore);
		// The same amount also goes to the stage score.
		PlayerPlane.stageScore += deltaScore;
	}
	public static void advanceChapter()
	{
		// reachedStage runs from 1 to 24, then wraps to 1 and advances the chapter.
		if((++reachedStage)>24)
		{
			reachedStage=1;
			chapter++;
		}
	}
	public static void setLivesLeft(int i) {
		livesLeft = i;
	}
	public static void setShieldsLeft(int i) {
		shieldsLeft = i;
		// The player must already exist, because getPlayer is not null-checked here or in
		// nextShield.
		StageLayers.getPlayer().updateShield();
	}
	public static int getShieldsLeft() {
		return shieldsLeft;
	}
	
	public static void setBombsLeft(int m)
	{
		bombsLeft = m;
		// Only a positive count hides the tutorial group; setting 0 leaves it as it is.
		if(GameHud.tutorialGroup!=null&&m>0)
			GameHud.tutorialGroup.setVisible(false);
	}

	public static int nextLife() {
		return ++livesLeft;
	}
	public static int previousLife() {
		// No lower bound, so the count can go below zero.
		return --livesLeft;
	}
	public static int nextShield() {
		shieldsLeft++;
		StageLayers.getPlayer().updateShield();
		return shieldsLeft;
	}
	public static int previousShield() {
		// Unlike nextShield, this neither floors the count nor refreshes the player's shield
		// display.
		return --shieldsLeft;
	}
	public static int computeWingCount(int i) {
		i = Math.max(0, i);
		i = Math.min(10, i);
		// Rounds up to an even number and caps at 6: 0 gives 0, 1 and 2 give 2, 3 gives 4, and 5
		// and above give 6.
		return Math.min((i+1)/2*2,6);
	}
	public static int computeMaxShotLevel(int i) {
		i = Math.max(0, i);
		i = Math.min(5, i);
		// Results run from 0 to 3: 1 and 2 give 1, 3 and 4 give 2, and 5 and above give 3.
		return (i+1)/2;
	}
	public static int computeWingBonus(int i) {
		i = Math.max(0, i);
		i = Math.min(10, i);
		// Up to level 5 the bonus steps by 50 every two levels (0, 0, 50, 50, 100, 100); from 6 on
		// it is 20 per level, 120 to 200.
		return i>5 ? i*20 : i/2*50;
	}
	public static int computeCrystalBonus(int i) {
		i = Math.max(0, i);
		i = Math.min(10, i);
		// Gives 0 to 200 in steps of 20.
		return i*20;
	}
	/**
	 * Same table as computeWingBonus.
	 */
	public static int computePlayerBonus(int i) {
		i = Math.max(0, i);
		i = Math.min(10, i);
		return i>5 ? i*20 : i/2*50;
	}
	public static int getCoinTotal() {
		return coinTotal;
	}
	public static void setSelectedSlot(int i) {
		selectedSlot = i;
	}
	public static void setShotLevel(int i) {
		// Only an upper cap of 4; applyCurrent runs only on an actual change.
		i = Math.min(i, 4);
		if(shotLevel!=i)
		{
			shotLevel = i;
			UserData.applyCurrent();
		}
	}
	public static int getCrystals() {
		return crystals;
	}
	public static int getLivesLeft() {
		return livesLeft;
	}
	public static int getBombsLeft() {
		return bombsLeft;
	}
	public static void addMoney(int delta) {
		crystals+=delta;
		// Both the spendable balance and the lifetime total grow; subtractMoney lowers only the
		// balance, so spending does not lower totalCrystals.
		totalCrystals += delta;
		
		if(totalCrystals>=10000)
			Achieve.unlock(13);

		if(totalCrystals>=50000)
			Achieve.unlock(14);

		if(totalCrystals>=100000)
			Achieve.unlock(15);
	}
	public static void subtractMoney(int delta)
	{
		// No floor, so a larger delta leaves crystals negative.
		crystals -= delta;
	}
}
