/*
 * Delivers a stored value to a callback when run, in one of two modes fixed by which constructor
 * was used. Mode 0 passes the value as a Map, or an empty map when it is not one, and does nothing
 * once the room is closed. Mode 1 passes any non-error value to the callback and reports an
 * ErrorResult to the user instead.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ResultCallbackRunnable implements Runnable {
    public final int mode;
    public final RoomPanel viewModel;
    public final Function1 callback;
    public final Object value;

    public ResultCallbackRunnable(RoomPanel viewModel, Function1 callback, Object value) {
        this.mode = 0;
        this.viewModel = viewModel;
        this.callback = callback;
        this.value = value;
    }

    /**
     * Same parameters as the first constructor in a different order; the order alone selects mode
     * 1.
     */
    public ResultCallbackRunnable(Object value, Function1 callback, RoomPanel viewModel) {
        this.mode = 1;
        this.value = value;
        this.callback = callback;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (!this.viewModel.roomClosed) {
                    Map map = this.value instanceof Map ? (Map) this.value : null;
                    if (map == null) {
                        map = Collections.EMPTY_MAP;
                    }
                    this.callback.accept(map);
                }
                return;
            default:
                // Unlike mode 0, this branch runs even after the room is closed, and an
                // ErrorResult never reaches the callback.
                if (!(this.value instanceof ErrorResult)) {
                    this.callback.accept(this.value);
                }
                Throwable e = ResultUnwrapper.exceptionOrNull(this.value);
                if (e != null) {
                    String message = e.getMessage();

                    // A throwable with the message registered-account-required gets a translated
                    // dialog; any other goes to showError.
                    if (CommonUtils.areEqual(message, "registered-account-required")) {
                        RoomPanel.showErrorDialog(
                                this.viewModel,
                                this.viewModel.getTranslatedString(543)
                        );
                    } else {
                        this.viewModel.showError(e);
                    }
                }
        }
    }
}
