// Office-server stand-in: the handlers of one part of the app (one class per part, listed in Registry).
package com.evsavia.mobileoffice.server;

public interface Handlers {

    /** Adds this part's paths with server.on(path, endpoint). */
    void install(OfficeServer server);

    /** Answers one request to a path. */
    interface Endpoint {
        Reply handle(ServerRequest request) throws Exception;
    }
}
