package unnamed;

/** Right margins, in pixels, of the buttons added to the video top bar and control bar. */
public interface FunctionViewSpacing {
    int TOP_BAR = DensityUtils.dp2px(15);
    int CONTROL_BAR_START = DensityUtils.dp2px(15);
    int CONTROL_BAR_END = DensityUtils.dp2px(10);
}
