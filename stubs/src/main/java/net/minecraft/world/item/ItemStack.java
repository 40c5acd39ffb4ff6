// Stand-in for Minecraft's item stack: item, count, damage and components.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;

public final class ItemStack implements ItemInstance {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() { };
    /** The size, then a copy of each stack, empty ones kept. */
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC = StreamCodec.of(
            (buffer, list) -> {
                // Copies go into the buffer as objects, not as encoded bytes as in the game.
                buffer.write(list.size());
                list.forEach(stack -> buffer.write(stack.copy()));
            },
            buffer -> {
                int size = (Integer) buffer.read();
                List<ItemStack> list = new ArrayList<>();
                for (int i = 0; i < size; i++) list.add((ItemStack) buffer.read());
                return list;
            });

    private final Item item;
    private int count;
    private int damage;
    private final DataComponentMap components = new DataComponentMap();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
        if (item != null) components.putAll(item.components);
    }

    @Override
    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        // Not clamped, whereas the game keeps damage between 0 and the max damage.
        this.damage = damage;
    }

    public int getMaxDamage() {
        return getItem().maxDamage;
    }

    public Component getHoverName() {
        // Always the item's name, whereas the game shows a custom name when one is set.
        return Component.literal(getItem().name);
    }

    public <T> T get(DataComponentType<? extends T> type) {
        return isEmpty() ? null : components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public DataComponentMap getComponents() {
        return components;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.damage == b.damage && a.components.equals(b.components);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
