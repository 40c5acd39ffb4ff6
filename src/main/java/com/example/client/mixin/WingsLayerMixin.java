package com.example.client.mixin;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.WingsLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Targets WingsLayer but adds no members; the type parameters mirror the target class's generics.
 */
@Mixin(WingsLayer.class)
public class WingsLayerMixin<S extends HumanoidRenderState, M extends EntityModel<S>> {
}
