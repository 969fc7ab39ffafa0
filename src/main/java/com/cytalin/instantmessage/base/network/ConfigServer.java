package com.cytalin.instantmessage.base.network;

/**
 * Gives the server address a request goes to; callers pick it from the login info or the settings.
 */
public interface ConfigServer {
    String getServerUrl();
}
