package com.velnevio.stsevents.standin;

/**
 * Part of the stand-in event server: the answers that the sample data files can't give by themselves (pushes
 * stored and returned by later pulls). Each part of the app registers its paths here.
 */
final class Handlers {
    private Handlers() {
    }

    static void registerAll(EventServer server) {
        FavoritesHandlers.register(server);
        MeetingHandlers.register(server);
        PeopleHandlers.register(server);
        AccountHandlers.register(server);
        LeadHandlers.register(server);
        NotesHandlers.register(server);
        ExhibitsHandlers.register(server);
        CheckInHandlers.register(server);
        UsageHandlers.register(server);
    }
}
