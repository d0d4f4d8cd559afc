// Stand-in for Minecraft's ThreadExecutor.
package net.minecraft;

public interface class_1255 {}
