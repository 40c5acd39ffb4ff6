// Stand-in for Fabric API's data generator: counts the providers that entrypoints add.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    public final List<Object> providers = new ArrayList<>();
}
