/*
 * Robolectric tests of the password screen, reached as a user would: by tapping the index screen's
 * title and starting the intent that tap fires. They check the shown version and that a right
 * password with spaces around it opens settings. They also check that a wrong password toasts,
 * starts nothing and keeps the screen open until back is tapped.
 */
package cn.lorleria.hw_padews;

import static cn.lorleria.hw_padews.IndexActivityTest.click;
import static cn.lorleria.hw_padews.IndexActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import cn.lorleria.hw_padews.view.activity.IndexActivity;
import cn.lorleria.hw_padews.view.activity.PasswordActivity;
import cn.lorleria.hw_padews.view.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    private PasswordActivity open() {
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        idle();
        click(index.findViewById(R.id.tv_title));
        // Built from the intent the index activity actually started, so any extras it carries
        // reach the password screen.
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    @Test
    public void rightPasswordOpensSettings() {
        PasswordActivity activity = open();
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(" ss ");
        // The typed text has spaces around it, so the password is expected to be trimmed before it
        // is compared.
        click(activity.findViewById(R.id.tv_ok));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordToastsAndStays() {
        PasswordActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("s");
        click(activity.findViewById(R.id.tv_ok));
        assertEquals("密码错误", Toasts.latest());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        click(activity.findViewById(R.id.ll_back));
        assertTrue(activity.isFinishing());
    }
}
