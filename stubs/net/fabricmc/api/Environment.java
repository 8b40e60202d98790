// Stand-in for Fabric Loader's @Environment, which no registry here serves.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
