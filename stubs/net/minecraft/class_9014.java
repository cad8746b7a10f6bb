// Stand-in for the game's ScoreAccess: one holder's score in one objective.
package net.minecraft;

public final class class_9014 {
    private int score;

    public int method_55409() {
        return score;
    }

    public void method_55410(int score) {
        this.score = score;
    }
}
