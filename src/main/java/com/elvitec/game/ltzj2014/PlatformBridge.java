/*
 * Implements the game's GameHost interface by forwarding each request to MainActivity. Dialogs,
 * toasts and quitting go through MainActivity.sendMessage using the codes 4 to 7 held in the final
 * fields. Because sendMessage receives only that code, showToast passes its text through the
 * static toastText field, which it sets before sending.
 */
package com.elvitec.game.ltzj2014;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elvitec.game.ltzj2014.levelselect.GameHost;

public final class PlatformBridge implements GameHost {
  final int option0 = 0;
  final int option1 = 1;
  final int option2 = 2;
  final int option3 = 3;
  final int exitMessage = 4;
  final int toastMessage = 5;
  final int activationDialogMessage = 6;
  final int nameDialogMessage = 7;
  static String toastText;
  static int toastDuration;

  public PlatformBridge() {}

  public final void quit() {
    MainActivity.sendMessage(exitMessage);
  }
  public final void exit(){
    MainActivity.onIdle();
  }
  public final void showActivationDialog(){
    MainActivity.sendMessage(activationDialogMessage);
  }
  /**
   * Hands every stored redeem item to RewardManager and then empties the store, through
   * RedeemStore.clearItems.
   */
  public final void refresh(){
    RedeemStore.clearItems();
  }
  public final void showNameDialog(){
    MainActivity.sendMessage(nameDialogMessage);
  }
  /**
   * If the package lookup fails, this falls back to "1.1", so the result still gets its v prefix,
   * for example "v1.1".
   */
  public final String getVersion(){
    String version = "1.1";
    try {
      PackageInfo pinfo = MainActivity.activity.getPackageManager().getPackageInfo(MainActivity.activity.getPackageName(), 0);
      version = pinfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace(); 
    }
    return "v" + version;
  }
  public final int getSimOperator(){return MainActivity.activity.getSimOperator();}
  public final void showToast(String text){
    toastText = text;
    MainActivity.sendMessage(toastMessage);
  }
  public final void openUrl(String url){
    MainActivity.openUrl(url);
  }
  /**
   * Passes the stage number to MainActivity.triggerAction unchanged.
   */
  public final void setStage(int stage){
    MainActivity.triggerAction(stage);
  }
}
