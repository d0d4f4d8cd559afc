// Stand-in for Minecraft's ConnectedClientData.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_8792(GameProfile gameProfile, int latency, class_8791 comp_1961, boolean transferred) {}
