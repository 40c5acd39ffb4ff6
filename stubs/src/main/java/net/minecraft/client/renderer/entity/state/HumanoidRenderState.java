// Stand-in for Minecraft's humanoid render state: only its type is named.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState {
}
