// Stand-in for Minecraft's entity model: only its type is named.
package net.minecraft.client.model;

public class EntityModel<S> {
}
