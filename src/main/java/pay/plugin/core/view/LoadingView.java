package pay.plugin.core.view;

public class LoadingView {
}
