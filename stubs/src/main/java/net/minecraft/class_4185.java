// Stand-in for Minecraft's client.gui.widget.ButtonWidget (yarn ButtonWidget): a labelled button that runs its action when pressed.
package net.minecraft;

public class class_4185 extends class_339 {
    protected final class_4185.class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_4185.class_7840 method_46430(class_2561 message, class_4185.class_4241 onPress) { return new class_7840(message, onPress); } // builder

    public void method_25306() { this.onPress.onPress(this); } // onPress

    @Override
    public void method_25348(double mouseX, double mouseY) { method_25306(); } // onClick

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) { // renderButton
        // A flat filled box, lighter when active, with the label always white, where the game
        // draws a textured button and dims the label of an inactive one.
        context.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, this.field_22763 ? 0xFF6F6F6F : 0xFF2F2F2F);
        context.method_27534(class_310.method_1551().field_1772, method_25369(), this.x + this.width / 2, this.y + (this.height - 8) / 2, 0xFFFFFF);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4185.class_4241 onPress;
        private int x, y, width = 150, height = 20;

        public class_7840(class_2561 message, class_4185.class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_4185 method_46431() { return new class_4185(this.x, this.y, this.width, this.height, this.message, this.onPress); } // build

        public class_4185.class_7840 method_46434(int x, int y, int width, int height) { // dimensions
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }
    }

    @FunctionalInterface
    public static interface class_4241 {
        void onPress(class_4185 button);
    }
}
