package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Selects routes to connect to an origin server.
 */
public final class RouteSelector {
  public final ServerAddress address;
  public final RemoteCall call;
  public final RouteStore routeDatabase;
  public final CallEventListener eventListener;

  /* State for negotiating the next proxy to use. */
  public List<Proxy> proxies = Collections.emptyList();
  public int nextProxyIndex;

  /* State for negotiating the next socket address to use. */
  public List<InetSocketAddress> inetSocketAddresses = Collections.emptyList();

  /* State for negotiating failed routes */
  public final List<ConnectionRoute> failedRoutes = new ArrayList<>();

  public RouteSelector(ServerAddress address, RemoteCall call, RouteStore routeDatabase,
                       CallEventListener eventListener) {
    this.address = address;
    this.call = call;
    this.routeDatabase = routeDatabase;
    this.eventListener = eventListener;

    ServerUrl url = address.url;
    Proxy proxy = address.proxy;
    if (proxy != null) {
      // If the proxy was provided explicitly, use it.
      proxies = Collections.singletonList(proxy);
    } else {
      // Otherwise use the ProxySelector's choices, or no proxy if it has none.
      List<Proxy> proxiesOrNull = address.proxySelector.select(url.uri());
      // A null or empty selector result falls back to NO_PROXY, so proxies is never empty after
      // construction and the first hasNextProxy() is true.
      proxies = (proxiesOrNull != null && !proxiesOrNull.isEmpty())
          ? ListUtils.toList(proxiesOrNull)
          : ListUtils.toListOf(new Proxy[]{Proxy.NO_PROXY});
    }
    nextProxyIndex = 0;
  }

  /** Returns true if there's another route to attempt. */
  public boolean hasNext() {
    // Stays true after every proxy has been used, as long as failed routes remain.
    return hasNextProxy() || !failedRoutes.isEmpty();
  }

  public final boolean hasNextProxy() {
    return nextProxyIndex < proxies.size();
  }

  /** A collection of routes. */
  public static final class RouteIterator {
    public final List<ConnectionRoute> routes;
    public int nextRouteIndex = 0;

    public RouteIterator(List<ConnectionRoute> routes) {
      this.routes = routes;
    }

    public boolean hasNext() {
      // False at once for an empty route list.
      return nextRouteIndex < routes.size();
    }

  }
}
