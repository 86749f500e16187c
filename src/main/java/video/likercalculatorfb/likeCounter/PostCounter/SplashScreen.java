package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import util.Utils;

/**
 * Hub that SplashScreenMAIN hands over to. Its three entries open the like calculator, the liker
 * guide and the auto liker tools. When the server has a newer version it first asks to update.
 */
public class SplashScreen extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_hub);
        findViewById(R.id.btnLikeCalculator).setOnClickListener(this);
        findViewById(R.id.btnLikerGuide).setOnClickListener(this);
        findViewById(R.id.btnAutoLiker).setOnClickListener(this);
        // The splash passes these extras only when the server's version code is above 14.
        if (getIntent().hasExtra("external_package")) {
            // The flag key is spelled is_complusary_update and must match what the sender puts. A
            // missing value counts as optional.
            showUpdatePrompt(getIntent().getStringExtra("external_package"),
                    getIntent().getIntExtra("is_complusary_update", 0) == 1);
        }
    }

    /**
     * A compulsory update can't be put off: the prompt can't be cancelled, has no "Later", and
     * the app closes once the store is opened.
     */
    private void showUpdatePrompt(final String externalPackage, final boolean compulsory) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update available");
        builder.setMessage("A new version of this app is available.");
        // A compulsory prompt ignores back and outside taps, which leaves Update as the only way
        // out.
        builder.setCancelable(!compulsory);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // If no app handles market links, the failure is only logged and the dialog still
                // closes.
                Utils.OpenUrlInBrowser(SplashScreen.this, "market://details?id=" + externalPackage);
                if (compulsory) {
                    // This closes every activity of the task, so a compulsory update leaves no
                    // screen running behind the store.
                    finishAffinity();
                }
            }
        });
        // With no negative button, a compulsory prompt offers only Update.
        if (!compulsory) {
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        // Views with other ids do nothing.
        switch (view.getId()) {
            case R.id.btnLikeCalculator:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.btnLikerGuide:
                startActivity(new Intent(this, LikerGuideMian.class));
                break;
            case R.id.btnAutoLiker:
                startActivity(new Intent(this, LikerFreeAuto.class));
                break;
        }
    }
}
