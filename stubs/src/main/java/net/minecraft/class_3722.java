// Stand-in for Minecraft's block.entity.LecternBlockEntity (yarn LecternBlockEntity): the book on a lectern.
package net.minecraft;

public class class_3722 extends class_2586 implements class_3829 {
    public static final class_2591<class_3722> TYPE = new class_2591<>(class_3722::new, java.util.Set.of());
    private class_1799 book = class_1799.field_8037;

    public class_3722(class_2338 pos, class_2680 state) { super(TYPE, pos, state); }

    public void method_17513(class_1799 book) { this.book = book; } // setBook

    public class_1799 method_17520() { return this.book; } // getBook

    @Override
    public void method_5448() { this.book = class_1799.field_8037; } // clear
}
