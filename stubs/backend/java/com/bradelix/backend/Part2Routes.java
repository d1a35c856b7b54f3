package com.bradelix.backend;

/**
 * Stand-in for the app's backend (part 2): cart, orders, payment, wallet, lottery, credit and the
 * octopus SDK's server, registered on the {@link BackendServer} at its start.
 */
public class Part2Routes {

    public static void register(BackendServer s) {
    }
}
