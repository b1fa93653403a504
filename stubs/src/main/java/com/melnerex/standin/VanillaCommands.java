// Part of the stand-in host: the vanilla commands the mod runs itself (tellraw, playsound, stopsound) and the ones a
// player types to test (tp, give, setblock, summon, deop), each reading the rest of the line.
package com.melnerex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import net.minecraft.*;

public final class VanillaCommands {
    private VanillaCommands() {}

    /** The rest of the line. */
    private static final ArgumentType<String> REST = reader -> {
        String rest = reader.getRemaining();
        reader.setCursor(reader.getString().length());
        return rest;
    };

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        command(dispatcher, "tellraw", (source, args) -> {
            int space = args.indexOf(' ');
            class_2561 text = fromJson(JsonParser.parseString(args.substring(space + 1)));
            for (class_3222 p : targets(source, args.substring(0, space))) p.method_7353(text, false);
        });
        command(dispatcher, "playsound", (source, args) -> {
            String[] a = args.split(" ");
            class_3414 sound = class_3414.method_47908(new class_2960(a[0]));
            class_3419 category = category(a[1]);
            for (class_3222 p : targets(source, a[2])) {
                // Unlike vanilla, coordinates take no ~ offsets and apply only when all three are
                // given; otherwise each target's own position is used, not the source's.
                double x = a.length > 5 ? Double.parseDouble(a[3]) : p.method_23317(), y = a.length > 5 ? Double.parseDouble(a[4]) : p.method_23318(), z = a.length > 5 ? Double.parseDouble(a[5]) : p.method_23321();
                float volume = a.length > 6 ? Float.parseFloat(a[6]) : 1.0f, pitch = a.length > 7 ? Float.parseFloat(a[7]) : 1.0f;
                p.field_13987.method_14364(new class_2767(class_6880.method_40223(sound), category, x, y, z, volume, pitch, 0));
            }
        });
        command(dispatcher, "stopsound", (source, args) -> {
            String[] a = args.split(" ");
            class_3419 category = a.length > 1 && !a[1].equals("*") ? category(a[1]) : null;
            class_2960 sound = a.length > 2 ? new class_2960(a[2]) : null;
            for (class_3222 p : targets(source, a[0])) p.field_13987.method_14364(new class_2770(sound, category));
        });
        command(dispatcher, "tp", (source, args) -> {
            String[] a = args.split(" ");
            class_3222 p = source.method_44023();
            // Only the running player moves; vanilla's target and facing forms are not read.
            p.method_14251(p.method_51469(), coord(a[0], p.method_23317()), coord(a[1], p.method_23318()), coord(a[2], p.method_23321()), p.method_36454(), p.method_36455());
        });
        command(dispatcher, "give", (source, args) -> {
            String[] a = args.split(" ");
            class_1792 item = class_7923.field_41178.method_10223(new class_2960(a[1]));
            int count = a.length > 2 ? Integer.parseInt(a[2]) : 1;
            for (class_3222 p : targets(source, a[0])) p.method_31548().method_7394(new class_1799(item, count));
            source.method_9226(() -> class_2561.method_43470("Gave " + count + " [" + a[1] + "]"), false);
        });
        command(dispatcher, "setblock", (source, args) -> {
            String[] a = args.split(" ");
            class_3222 p = source.method_44023();
            class_2338 pos = class_2338.method_49637(coord(a[0], p.method_23317()), coord(a[1], p.method_23318()), coord(a[2], p.method_23321()));
            int brace = a[3].indexOf('{');
            class_2248 block = class_7923.field_41175.method_10223(new class_2960(brace < 0 ? a[3] : a[3].substring(0, brace)));
            source.method_9225().method_8652(pos, block.method_9564(), 3);
            // A block entity's data given after the block id, as {key:"value",n:1}, is read into it.
            class_2586 blockEntity = source.method_9225().method_8321(pos);
            if (brace >= 0 && blockEntity != null) blockEntity.method_11014(snbt(args.substring(args.indexOf('{'))));
            source.method_9226(() -> class_2561.method_43470("Changed the block at " + pos.method_23854()), false);
        });
        command(dispatcher, "deop", (source, args) -> {
            for (class_3222 p : targets(source, args)) {
                p.permissionLevel = 0;
                source.method_9226(() -> class_2561.method_43470("Made " + p.method_5477().getString() + " no longer a server operator"), false);
            }
        });
        command(dispatcher, "summon", (source, args) -> {
            String[] a = args.split(" ");
            class_3222 p = source.method_44023();
            // Any NBT after the position is ignored, and the entity faces yaw 0 and pitch 0.
            class_1297 entity = class_7923.field_41177.method_10223(new class_2960(a[0])).method_5883(p.method_51469());
            entity.method_5808(a.length > 3 ? coord(a[1], p.method_23317()) : p.method_23317(), a.length > 3 ? coord(a[2], p.method_23318()) : p.method_23318(),
                    a.length > 3 ? coord(a[3], p.method_23321()) : p.method_23321(), 0, 0);
            p.method_51469().method_8649(entity);
        });
    }

    /** A flat SNBT compound such as {target_dim:"instruct",count:2}: strings, whole numbers and booleans. */
    private static class_2487 snbt(String text) {
        // Unlike SNBT, every number becomes an int (1.5 is stored as 1), and a suffixed number
        // such as 1b becomes a string.
        com.google.gson.stream.JsonReader reader = new com.google.gson.stream.JsonReader(new java.io.StringReader(text));
        reader.setLenient(true);
        class_2487 nbt = new class_2487();
        for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
            com.google.gson.JsonPrimitive v = e.getValue().getAsJsonPrimitive();
            if (v.isBoolean()) nbt.method_10556(e.getKey(), v.getAsBoolean());
            else if (v.isNumber()) nbt.method_10569(e.getKey(), v.getAsInt());
            else nbt.method_10582(e.getKey(), v.getAsString());
        }
        return nbt;
    }

    private interface Body {
        void run(class_2168 source, String args);
    }

    private static void command(CommandDispatcher<class_2168> dispatcher, String name, Body body) {
        dispatcher.register(LiteralArgumentBuilder.<class_2168>literal(name)
                .then(class_2170.method_9244("args", REST).executes(context -> {
                    body.run(context.getSource(), context.getArgument("args", String.class));
                    return 1;
                })));
    }

    private static double coord(String value, double base) {
        return value.startsWith("~") ? base + (value.length() > 1 ? Double.parseDouble(value.substring(1)) : 0) : Double.parseDouble(value);
    }

    private static class_3419 category(String name) {
        for (class_3419 c : class_3419.values()) if (c.method_14840().equals(name)) return c;
        throw new IllegalArgumentException("Unknown sound source " + name);
    }

    /** @a, @p, @s, or a player's name. */
    private static List<class_3222> targets(class_2168 source, String selector) {
        // Unlike vanilla, @p gives every player rather than the nearest one, and bracketed
        // selector arguments are not read.
        List<class_3222> all = source.method_9211().method_3760().method_14571();
        if (selector.equals("@a") || selector.equals("@p")) return all;
        if (selector.equals("@s")) return source.method_44023() == null ? List.of() : List.of(source.method_44023());
        List<class_3222> named = new ArrayList<>();
        for (class_3222 p : all) if (p.method_5477().getString().equals(selector)) named.add(p);
        return named;
    }

    /** JSON text: a string, an array of parts, or an object with text, color, obfuscated and extra. */
    static class_2561 fromJson(JsonElement json) {
        if (json.isJsonPrimitive()) return class_2561.method_43470(json.getAsString());
        if (json.isJsonArray()) {
            JsonArray parts = json.getAsJsonArray();
            class_5250 text = class_2561.method_43473();
            for (JsonElement part : parts) text.method_10852(fromJson(part));
            return text;
        }
        JsonObject o = json.getAsJsonObject();
        class_5250 text = o.has("translate") ? class_2561.method_43471(o.get("translate").getAsString()) : class_2561.method_43470(o.has("text") ? o.get("text").getAsString() : "");
        class_2583 style = class_2583.field_24360;
        if (o.has("color")) {
            for (class_124 f : class_124.values()) if (f.name.equals(o.get("color").getAsString().toLowerCase(Locale.ROOT))) style = style.method_10977(f);
        }
        if (o.has("obfuscated")) style = style.method_36141(o.get("obfuscated").getAsBoolean());
        text.method_10862(style);
        if (o.has("extra")) for (JsonElement part : o.getAsJsonArray("extra")) text.method_10852(fromJson(part));
        return text;
    }
}
