/*
 * Sends BOOT_COMPLETED straight to BootCompletedReceiver, then builds the service from the intent
 * the receiver queued. It checks that the service posted a foreground notification and stopped
 * itself within one start command.
 */
package garvidor.companyapp.training.Offline_Reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The boot broadcast starts the reminder service, which posts its notice and stops itself. */
@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {

    @Test
    public void bootStartsTheServiceWhichEndsItself() {
        new BootCompletedReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceRunAlarmManager.class.getName(), started.getComponent().getClassName());
        // startCommand passes flags 0 and start id 1 to the service created from the receiver's
        // own intent.
        ServiceRunAlarmManager service = Robolectric.buildService(ServiceRunAlarmManager.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
