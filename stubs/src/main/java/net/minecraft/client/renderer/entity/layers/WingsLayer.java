// Stand-in for Minecraft's wings render layer: only its type is named.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class WingsLayer<S extends HumanoidRenderState, M extends EntityModel<S>> {
}
