/*
 * Copies remote settings into a TvFragment, reached through host.owner, and into SharedPreferences
 * through one shared editor. onDataChange takes five string children of a Firebase database
 * snapshot; onComplete takes a Firestore document and splits one field on "<#>", the "tv" field
 * when type is 0 and the "others" field otherwise. Each path that gets its data ends with
 * editor.apply(), and saves keys[2], keys[0] or keys[3] under addKey, tvKey or othersKey
 * respectively.
 */
package app.ui;

import android.content.SharedPreferences;

import com.alberen.ethiopiantv.R;
import com.alberen.ethiopiantv.TvFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;

public final class RemoteConfigListener implements OnCompleteListener, ValueEventListener {

  /**
   * Chooses the onComplete branch only; onDataChange ignores it.
   */
  public final int type;

  /**
   * host.owner must be a TvFragment, since every write casts it.
   */
  public final ResultListener host;

  public final SharedPreferences.Editor editor;

  /**
   * Needs at least four entries, as indexes 0, 2 and 3 are read.
   */
  public final String[] keys;

  public RemoteConfigListener(ResultListener host1, SharedPreferences.Editor editor1, String[] keys1, int type1)
  {
    type = type1;
    host = host1;
    editor = editor1;
    keys = keys1;
  }

  /**
   * A missing child gives a null value, so toString() throws; fields already assigned keep their
   * new values, but nothing reaches the editor.
   */
  @Override
  public final void onDataChange(DataSnapshot configData) {
    ((TvFragment) host.owner).tniNewBB = configData.child("TNINewBB").getValue().toString();
    ((TvFragment) host.owner).messageText = configData.child("message").getValue().toString();
    ((TvFragment) host.owner).popUp = configData.child("popUp").getValue().toString();
    String imgLink = configData.child("imageSource").getValue().toString();
    String chatHeader = configData.child("chatHeader").getValue().toString();
    editor.putString("TNINewBB", ((TvFragment) host.owner).tniNewBB);
    editor.putString("message", ((TvFragment) host.owner).messageText);
    editor.putString("popUp", ((TvFragment) host.owner).popUp);
    editor.putString("imageSource", imgLink);
    editor.putString("chatHeader", chatHeader);
    editor.putString("addKey", keys[2]);
    editor.apply();
  }

  @Override
  public final void onCancelled() {
  }

  @Override
  public final void onComplete(Task task)
  {
    switch (type) {
      case 0: {
        String TU;
        String interstitialId;
        // A failed task or a missing document leaves both the fragment and the preferences
        // unchanged.
        if (task.isSuccessful()) {

          DocumentSnapshot document = (DocumentSnapshot) task.getResult();
          if (document.exists()) {
            String data = document.getString("tv");
            // Parts split on "<#>" are: [0] TNI, [1] TU, optional [2] interstitial id,
            // optional [3] preference pairs. Fewer than two parts throws on [1]. For example,
            // "a<#>b" stores "a" and "b" and uses the default interstitial id.
            String[] result = data.split("<#>");
            ((TvFragment) host.owner).channelList = result[0];
            TU = result[1];
            if (result.length > 2) {
              interstitialId = result[2];
            } else {
              interstitialId = "";
            }

            // Optional "key==value" pairs separated by "-&-" are stored as preferences.
            if (result.length > 3) {
              String prefKeys = result[3];
              String[] splitedtPrefKeys = prefKeys.split("-&-");
              for (int i = 0; i < splitedtPrefKeys.length; i++) {
                String[] tempKeyStatus = splitedtPrefKeys[i].split("==");
                // Only pairs with exactly one "==" and a non-empty key are stored; for example
                // "a==1-&-b-&-==2" stores just a=1.
                if (tempKeyStatus.length == 2 && !tempKeyStatus[0].equals("")) {
                  editor.putString(tempKeyStatus[0], tempKeyStatus[1]);
                }
              }
            }
            // A fifth part updates fixError; without it the fragment's existing fixError is what
            // gets stored.
            if (result.length > 4) {
              ((TvFragment) host.owner).fixError = result[4];
            }
            if (!interstitialId.equals("")) {
              ((TvFragment) host.owner).interstitialAdUnitId = interstitialId;
            } else {
              ((TvFragment) host.owner).interstitialAdUnitId = ((TvFragment) host.owner).p().getString(R.string.tv_interstitial_id);
            }

            editor.putString("TNI", ((TvFragment) host.owner).channelList);
            editor.putString("TU", TU);
            editor.putString("fixError", ((TvFragment) host.owner).fixError);
            // tvInitAdId records the id chosen above, whether from the data or from resources.
            editor.putString("tvInitAdId", ((TvFragment) host.owner).interstitialAdUnitId);
            editor.putString("tvKey", keys[0]);
            editor.apply();

          }

        }

        return;
      }
      default: {
        String notPlay;
        String sig;
        String userB;
        String failAuth;
        String[] failAuthInterval;
        String interval;
        int intForMiliSec;
        String contact;

        if (task.isSuccessful()) {
          DocumentSnapshot document = (DocumentSnapshot) task.getResult();

          if (document.exists()) {
            String data = document.getString("others");
            String[] spareDatas = data.split("<#>");
            // Fewer than eleven parts changes nothing; with more, parts past index 10 are ignored.
            if (spareDatas.length > 10) {
              ((TvFragment) host.owner).adMessage = spareDatas[0];
              ((TvFragment) host.owner).adLimit = spareDatas[1];
              ((TvFragment) host.owner).appLink = spareDatas[2];
              ((TvFragment) host.owner).bWords = spareDatas[3];
              contact = spareDatas[4];
              failAuth = spareDatas[5];
              interval = spareDatas[6];
              String notplay = spareDatas[8];
              sig = spareDatas[9];
              userB = spareDatas[10];
              ((TvFragment) host.owner).contact = contact;
              // Part 6 is a comma pair: "2,5" sets defaultColumns to 2 and stores 5 as
              // intIntervalFm, while a value without a comma leaves defaultColumns and stores 3. A
              // non-numeric pair throws NumberFormatException before any value of this call is
              // put.
              failAuthInterval = interval.split(",");
              if (failAuthInterval.length > 1) {
                ((TvFragment) host.owner).defaultColumns = Integer.parseInt(failAuthInterval[0]);
                intForMiliSec = Integer.parseInt(failAuthInterval[1]);
              } else {
                intForMiliSec = 3;
              }

              ((TvFragment) host.owner).mUrl = spareDatas[7];
              notPlay = notplay;
              ((TvFragment) host.owner).expectedSignature = sig;
              // An empty signature skips the check and records invalidSig false; otherwise
              // verifySignature decides, and a mismatch also calls handleAdFailure with an empty
              // string.
              if (!((TvFragment) host.owner).expectedSignature.equals("")) {
                if (!((TvFragment) host.owner).verifySignature(((TvFragment) host.owner).expectedSignature)) {
                  ((TvFragment) host.owner).handleAdFailure("");
                  editor.putBoolean("invalidSig",true);
                } else {
                  editor.putBoolean("invalidSig",false);
                }
              } else {
                editor.putBoolean("invalidSig",false);
              }

              ((TvFragment) host.owner).userBList = userB;
              editor.putString("appLink", ((TvFragment) host.owner).appLink);
              editor.putString("contact", ((TvFragment) host.owner).contact);
              editor.putString("AFLimit", ((TvFragment) host.owner).adLimit);
              editor.putString("ABMessage", ((TvFragment) host.owner).adMessage);
              editor.putString("mUrl", ((TvFragment) host.owner).mUrl);
              editor.putString("bWords", ((TvFragment) host.owner).bWords);
              // Stores defaultColumns even when part 6 had no comma, so the earlier column count
              // is kept.
              editor.putInt("intIntervalTv", ((TvFragment) host.owner).defaultColumns);
              editor.putString("userB", ((TvFragment) host.owner).userBList);
              editor.putString("sig", ((TvFragment) host.owner).expectedSignature);
              editor.putString("failAuthLimit", failAuth);
              editor.putInt("intIntervalFm", intForMiliSec);
              editor.putString("notPlay", notPlay);
              editor.putString("othersKey", keys[3]);
              editor.apply();
            }
          }

        }
        return;
      }
    }
  }
}
