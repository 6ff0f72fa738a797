// Stand-in for Create's CreateRegistrate.
package com.simibubi.create.foundation.data;

import java.io.*;
import java.util.*;
import java.util.function.*;

import com.simibubi.create.foundation.item.TooltipModifier;
import com.tterrag.registrate.providers.*;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class CreateRegistrate {
    private final String modid;
    private final List<Consumer<RegistrateLangProvider>> langGenerators = new ArrayList<>();
    private Function<Item, TooltipModifier> tooltipModifierFactory;

    protected CreateRegistrate(String modid) { this.modid = modid; }
    public static CreateRegistrate create(String modid) { return new CreateRegistrate(modid); }

    /** Applied to the items registered through this registrate; the stand-in registers none. */
    public CreateRegistrate setTooltipModifierFactory(Function<Item, TooltipModifier> factory) {
        this.tooltipModifierFactory = factory;
        return this;
    }

    public <T> CreateRegistrate addDataGenerator(ProviderType<T> type, Consumer<T> generator) {
        // This stub drops every other provider type, while Registrate passes each generator on to
        // its provider.
        if (type == ProviderType.LANG) langGenerators.add((Consumer<RegistrateLangProvider>) generator);
        return this;
    }

    public CreateRegistrate registerEventListeners(IEventBus bus) {
        bus.addListener(GatherDataEvent.class, this::onData);
        return this;
    }

    private void onData(GatherDataEvent event) {
        RegistrateLangProvider lang = new RegistrateLangProvider();
        langGenerators.forEach(generator -> generator.accept(lang));
        try {
            lang.write(event.getOutputFolder(), modid);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
