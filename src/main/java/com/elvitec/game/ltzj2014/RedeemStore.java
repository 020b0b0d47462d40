/*
 * Keeps a list of pending redeem codes in memory and mirrors it in the SharedPreferences file "zx"
 * under the keys item0, item1 and so on, so list position i maps to key "item"+i. loadItems must
 * run before the other methods because it sets prefs. clearItems passes each code to RewardManager
 * by its position in RewardManager.codesB, then wipes both the list and the file.
 */
package com.elvitec.game.ltzj2014;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.utils.Array;
import com.elvitec.game.ltzj2014.core.RewardManager;

public final class RedeemStore {
  private static Array<String> items = new Array();
  private static SharedPreferences prefs;

  public static void clearItems() {
    if (items != null && items.size > 0) {
      int i = 0;
      SharedPreferences.Editor editor = prefs.edit();
      for (; i < items.size; i++) {
        editor.remove("item" + i);
        // indexOfItem returns -1 for a code that is not in codesB, and that -1 is passed to
        // grantReward unchanged.
        RewardManager.grantReward(indexOfItem((String) items.get(i)));
      }
      items.clear();
      // clear removes every key in the file, not only the item keys; when clear and the removes
      // share one edit, commit applies the clear first.
      editor.clear();
      editor.commit();
    }
  }

  public static void removeItem(int index) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.remove("item" + index);
    editor.commit();
    // A billing answer with no stored item comes here with index -1.
    if (index >= 0)
      items.removeIndex(index);
  }

  public static void loadItems(Context context) {
    prefs = context.getSharedPreferences("zx", 0);
    // Reads one item for each entry in the file, on the assumption that every key is a consecutive
    // item key; a missing key gives an empty string.
    for (int i = 0; i < prefs.getAll().size(); i++) {
      items.add(prefs.getString("item" + i, ""));
    }
  }

  public static void addItem(String item) {
    items.add(item);
    // A new item's key is its list position; for example, the third item is stored as item2.
    int cnt = items.size - 1;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("item" + cnt, (String) items.get(cnt));
    editor.commit();
    Log.i("zx", "item" + cnt);
  }

  public static int getCount() {return items.size;}

  private static int indexOfItem(String code) {
    int index = -1;
    // A linear scan that returns the first matching position, or -1 if the code is not in codesB.
    for (int i = 0; i < RewardManager.codesB.length; i++) {
      if (code.equals(RewardManager.codesB[i])) {
        index = i;
        break;
      }
    }
    return index;
  }
}
