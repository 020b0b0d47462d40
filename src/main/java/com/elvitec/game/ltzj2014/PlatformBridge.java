package com.elvitec.game.ltzj2014;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elvitec.game.ltzj2014.levelselect.GameHost;

public final class PlatformBridge implements GameHost {
  final int option0 = 0;
  final int option1 = 1;
  final int option2 = 2;
  final int option3 = 3;
  final int option4 = 4;
  final int option5 = 5;
  final int option6 = 6;
  final int option7 = 7;
  static String tag;
  static int flagValue;

  public PlatformBridge() {}

  public final void enter() {
    MainActivity.sendMessage(option4);
  }
  public final void exit(){
    MainActivity.onIdle();
  }
  public final void pause(){
    MainActivity.sendMessage(option6);
  }
  public final void refresh(){
    RedeemStore.clearItems();
  }
  public final void reset(){
    MainActivity.sendMessage(option7);
  }
  public final String getName(){
    String version = "1.1";
    try {
      PackageInfo pinfo = MainActivity.activity.getPackageManager().getPackageInfo(MainActivity.activity.getPackageName(), 0);
      version = pinfo.versionName;
      int verCode = pinfo.versionCode;
      String verName = pinfo.packageName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace(); 
    }
    return "v" + version;
  }
  public final int getScore(){return MainActivity.activity.getSimOperator();}
  public final void loadScene(String url){
    tag = url;
    MainActivity.sendMessage(option5);
  }
  public final void playSound(String url){
    MainActivity.openUrl(url);
  }
  public final void setStage(int stage){
    MainActivity.triggerAction(stage);
  }
}
