/*
 * Value supplier whose getValue does one of two jobs, chosen by kind. Kind 0 builds the file path
 * of a preferences data store from a Context. Any other kind unregisters the stored layout
 * listener from the host's registry and returns Unit.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class LazyDataStoreProvider extends LambdaBase
        implements ValueSupplier {
    public final int kind;
    public final Object contextOrOwner;
    public final Object payload;

    public LazyDataStoreProvider(int i, Object obj, Object payloadValue) {
        super(0);
        this.kind = i;
        this.contextOrOwner = obj;
        this.payload = payloadValue;
    }

    @Override
    public final Object getValue() {
        int i = this.kind;
        Object obj = this.payload;
        Object contextOrHost = this.contextOrOwner;
        switch (i) {
            case 0:
                Context context = (Context) contextOrHost;
                String fileName = "FlutterSharedPreferences".concat(".preferences_pb");
                // The path sits in a datastore folder under the application context's files
                // directory, so it is the same whichever Context was passed.
                return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
            default:
                HostState hostState = (HostState) contextOrHost;
                WindowInfoConsumer layoutListener = (WindowInfoConsumer) obj;
                ((WindowLayoutRegistry) hostState.registry).unregisterListener(layoutListener);
                return Unit.INSTANCE;
        }
    }
}
