// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat, not served by Maven Central): a
// FragmentActivity whose "up" navigation goes through onSupportNavigateUp().
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }
}
