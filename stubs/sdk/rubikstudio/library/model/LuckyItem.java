// Stand-in for the LuckyWheel library (not served here): a prize of the wheel, its label and colour.
package rubikstudio.library.model;

public class LuckyItem {
    public String text;
    public int color;
}
