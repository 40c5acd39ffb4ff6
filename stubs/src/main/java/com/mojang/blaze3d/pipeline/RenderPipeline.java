// Stand-in for Minecraft's render pipeline: a name only, as nothing is drawn for real.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
