/*
 * Shows a fixed screen: onCreate only inflates activity_privacy_policy, so all text and layout
 * come from that resource, and nothing here loads or changes it.
 */
package cricket.digital.media2022.fast.liveline.SplashData.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cricket.digital.media2022.fast.liveline.R;

/**
 * Shows the privacy policy text.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
