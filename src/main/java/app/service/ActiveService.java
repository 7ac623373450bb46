/*
 * Contract for a service that can report whether it is running and can be shut down.
 */
package app.service;

public interface ActiveService {
    boolean isActive();
    void shutdown();
}
