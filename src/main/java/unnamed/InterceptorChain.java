package unnamed;

import java.util.List;

/**
 * Passes a request along a list of interceptors, one chain link per interceptor.
 */
public final class InterceptorChain implements hx.a {
    public final List<hx> interceptors;
    public final fy streamAllocation;
    public final jy httpCodec;
    public final my realConnection;
    public final int index;
    public final nx request;
    public final rw call;
    public final bx eventListener;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    /**
     * How many times proceed ran on this link; the link before it checks this after its
     * interceptor returns.
     */
    public int calls;

    /**
     * index is the interceptor this link invokes; apart from calls, the fields never change.
     */
    public InterceptorChain(List<hx> interceptors, jy httpCodec,
                     my connection, fy streamAllocation,
                     int index, nx request, rw call, bx eventListener,
                     int connectTimeout, int readTimeout, int writeTimeout) {
        this.interceptors = interceptors;
        this.streamAllocation = streamAllocation;
        this.httpCodec = httpCodec;
        this.realConnection = connection;
        this.index = index;
        this.request = request;
        this.call = call;
        this.eventListener = eventListener;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    /**
     * Keeps this link's codec, connection and allocation; only the request changes.
     */
    public rx proceed3(nx request) {
        return proceed2(request, httpCodec, realConnection, streamAllocation);
    }

    public rx proceed2(nx request, jy httpCodec, my connection,
                            fy streamAllocation) {
        // The last interceptor must produce a response itself; proceeding past it is an error.
        if (index >= interceptors.size()) throw new AssertionError();

        // Counted before the checks, so a rejected repeat call still counts.
        calls++;

        // If we already have a connection, confirm that the incoming request still fits it.
        if (this.realConnection != null && !this.streamAllocation.a(request.a_3)) {
            // The caller of proceed is the interceptor at index - 1, because this link was built
            // for index.
            throw new IllegalStateException("network interceptor " + interceptors.get(index - 1)
                    + " must retain the same host and port");
        }

        // If we already have a connection, confirm that this is the only call to proceed.
        if (this.realConnection != null && calls > 1) {
            throw new IllegalStateException("network interceptor " + interceptors.get(index - 1)
                    + " must call proceed() exactly once");
        }

        // Call the next interceptor in the chain.
        InterceptorChain next = new InterceptorChain(interceptors, httpCodec, connection,
                streamAllocation, index + 1, request, call, eventListener, connectTimeout, readTimeout, writeTimeout);
        // Each proceed builds a fresh link one step further along and passes that to the
        // interceptor, not this link.
        hx interceptor = interceptors.get(index);
        rx response = interceptor.a(next);

        // Confirm that the next interceptor made its required call to proceed.
        if (connection != null && index + 1 < interceptors.size() && next.calls != 1) {
            // Checked only when a connection is present and the next link still has an
            // interceptor, so the final interceptor's link is never counted.
            throw new IllegalStateException("network interceptor " + interceptor
                    + " must call proceed() exactly once");
        }

        // Confirm that the intercepted response isn't null.
        if (response == null) {
            throw new NullPointerException("interceptor " + interceptor + " returned null");
        }

        // A response with a null a_9 is rejected for every interceptor and reported as having no
        // body.
        if (response.a_9 == null) {
            throw new IllegalStateException(
                    "interceptor " + interceptor + " returned a response with no body");
        }

        return response;
    }
}
