// Stand-in for DataFixerUpper's Codec: only its type is named (attachment persistence is recorded, never run).
package com.mojang.serialization;

public interface Codec<A> {
}
