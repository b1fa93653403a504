// Stand-in for Minecraft's text.Text (yarn Text): a content, a style and siblings.
package net.minecraft;

import java.util.List;

public interface class_2561 extends class_5348 {
    class_7417 method_10851(); // getContent

    class_2583 method_10866(); // getStyle

    List<class_2561> method_10855(); // getSiblings

    default class_5250 method_27661() { // copy
        class_5250 copy = new class_5250(method_10851());
        copy.method_10862(method_10866());
        for (class_2561 sibling : method_10855()) copy.method_10852(sibling.method_27661());
        return copy;
    }

    @Override
    default String getString() {
        StringBuilder out = new StringBuilder(method_10851().asString());
        for (class_2561 sibling : method_10855()) out.append(sibling.getString());
        return out.toString();
    }

    static class_5250 method_43473() { return method_43470(""); } // empty
    static class_5250 method_43470(String text) { return new class_5250(() -> text); } // literal
    static class_5250 method_43471(String key) { return new class_5250(new class_2588(key)); } // translatable
}
