// Office-server stand-in: every part's handlers, one line per part.
package com.evsavia.mobileoffice.server;

final class Registry {

    static void registerAll(OfficeServer server) {
        server.register(new LoginHandlers());
        server.register(new FaceHandlers());
        server.register(new WorkHandlers());
        server.register(new WorkFunctionHandlers());
        server.register(new AddressBookHandlers());
        server.register(new TravelHandlers());
        server.register(new TravelFlowHandlers());
        server.register(new MineHandlers());
        server.register(new NewsHandlers());
        server.register(new LeaveHandlers());
        server.register(new ItsmHandlers());
        server.register(new SapHandlers());
        server.register(new PerformanceHandlers());
        server.register(new ComplaintHandlers());
        server.register(new QAManualHandlers());
        server.register(new RegulatoryHandlers());
        server.register(new ReimbursementHandlers());
    }
}
