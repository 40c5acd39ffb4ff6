// Stand-in for Minecraft's damage source: its kind only.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
