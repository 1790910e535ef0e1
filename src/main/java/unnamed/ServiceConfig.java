/*
 * One value holding what the framework reported, read whole by the screen. Every field may be
 * null, and the repository publishes an all-null config when the current service dies.
 */
package unnamed;

import android.os.IBinder;

import java.util.List;

/** What the framework's service reported; service is null while no framework is connected. */
public final class ServiceConfig {
    /**
     * The screen checks only this field to decide whether to show the framework as connected.
     */
    public final IBinder service;
    public final String frameworkName;
    public final String frameworkVersion;
    public final Integer apiVersion;
    public final Long frameworkVersionCode;
    public final Integer frameworkPrivilege;
    public final List<String> scope;

    // defaults: bit mask of the arguments left at their default (null); the values passed already are those defaults.
    public ServiceConfig(IBinder service, String frameworkName, String frameworkVersion, Integer apiVersion, Long frameworkVersionCode, Integer frameworkPrivilege, List<String> scope, int defaults) {
        this.service = service;
        this.frameworkName = frameworkName;
        this.frameworkVersion = frameworkVersion;
        this.apiVersion = apiVersion;
        this.frameworkVersionCode = frameworkVersionCode;
        this.frameworkPrivilege = frameworkPrivilege;
        this.scope = scope;
    }
}
