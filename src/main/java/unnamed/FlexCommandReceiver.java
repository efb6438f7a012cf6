/*
 * Handles broadcast commands for a HostActivity. "closeFlex" passes the placement extra to the
 * activity's placement listener when one is set, and "stopAll" finishes the activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * In order to receive commands from Flex
 */
public class FlexCommandReceiver extends BroadcastReceiver {

    public final HostActivity service;

    public FlexCommandReceiver(HostActivity flexService) {
        service = flexService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        // A missing command extra makes the switch on a null string throw NullPointerException,
        // and any unknown command throws IllegalArgumentException.
        switch (command) {
            case "closeFlex":
                String placement = intent.getStringExtra("placement");
                if (service.placementListener != null) {
                    service.placementListener.onPlacementClosed(placement);
                }
                break;
            case "stopAll":
                service.finish();
                break;
            default:
                throw new IllegalArgumentException(StringUtils.concat("No such command ", command));
        }
    }
}
