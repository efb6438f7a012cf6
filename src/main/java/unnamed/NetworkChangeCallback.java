/*
 * Forwards Android network availability and loss events to the monitor by calling refresh, after
 * the base NetworkCallback has handled each event.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

	public final NetworkMonitor monitor;

	public NetworkChangeCallback(NetworkMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onAvailable(Network network) {
		super.onAvailable(network);
		monitor.refresh();
	}

	@Override
	public void onLost(Network network) {
		super.onLost(network);
		monitor.refresh();
	}
}
