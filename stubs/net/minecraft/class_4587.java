// Stand-in for the game's MatrixStack, in 2D: a stack of affine transforms.
package net.minecraft;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;

public final class class_4587 {
    private final Deque<AffineTransform> stack = new ArrayDeque<>();

    class_4587() {
        stack.push(new AffineTransform());
    }

    public void method_22903() {
        stack.push(new AffineTransform(stack.peek()));
    }

    /**
     * The z argument is ignored here, unlike the game's three-dimensional MatrixStack.
     */
    public void method_46416(float x, float y, float z) {
        stack.peek().translate(x, y);
    }

    public void method_22905(float x, float y, float z) {
        stack.peek().scale(x, y);
    }

    public void method_22909() {
        stack.pop();
    }

    AffineTransform current() {
        return stack.peek();
    }
}
