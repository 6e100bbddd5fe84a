/*
 * Multi-role callback: the kind and the runtime types of owner and payload depend on the caller.
 * It loads pending events from an SQLite event store, deletes or records dropped events, and
 * routes a freshly loaded UMP consent form. Only a() checks kind. b() always treats owner as the
 * event store and payload as a backend request. onConsentFormLoadSuccess always treats owner as
 * ConsentInformation and payload as the LoadingActivity. b() gathers a batch through the store,
 * then attaches rows from event_metadata to each event's payload.
 */
package app.consent;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import callbacks.ConsentCallbackHolder;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import info.syviren.remotemouse.activities.LoadingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import l1.o_2;

public final class ConsentLoadTask implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, c1.b_2, b1.f_2 {
    public final int kind;
    /**
     * Holds an event-store holder, an event store or a ConsentInformation, depending on which
     * method is invoked.
     */
    public final Object owner;
    public final Object payload;

    public ConsentLoadTask(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public Object a() {
        switch (this.kind) {
            case 1: {
                b1.h eventStore = (b1.h) ((a1.k_2) this.owner).c;
                eventStore.getClass();
                Iterable<Long> eventIds = (Iterable<Long>) this.payload;
                // An empty id list skips the statement entirely, so no DELETE is compiled for zero
                // ids.
                if (eventIds.iterator().hasNext()) {
                    SQLiteDatabase db = eventStore.a();
                    String query = "DELETE FROM events WHERE _id in " + b1.h.h(eventIds);
                    // compileStatement(...).execute() runs the DELETE without returning a count of
                    // removed rows.
                    db.compileStatement(query).execute();
                }
                return null;
            }

            default: {
                a1.k_2 holder = (a1.k_2) this.owner;
                // Each entry maps a backend name to a dropped-event count. Each count is recorded
                // with the INVALID_PAYLOD reason; an empty map records nothing.
                for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) this.payload).entrySet()) {
                    long count = entry.getValue().intValue();
                    X0.c_2 dropCode = X0.c_2.INVALID_PAYLOD;
                    String backendName = entry.getKey();
                    ((b1.h) holder.i).f(count, dropCode, backendName);
                }
                return null;
            }
        }
    }

    @Override
    public Object b(Object arg) {
        SQLiteDatabase database = (SQLiteDatabase) arg;
        b1.h eventStore = (b1.h) this.owner;
        b1.a_2 config = eventStore.d;
        int maxBatchSize = config.b;
        U0.i backendRequest = (U0.i) this.payload;
        // The first fetch uses the request's own priority and may fill the whole batch of config.b
        // events.
        ArrayList list = eventStore.e(database, backendRequest, maxBatchSize);
        R0.c_2[] priorityArray = R0.c_2.values();
        int size = priorityArray.length;
        // The other priorities top up the batch in enum order, skipping the one already fetched.
        // Example: with config.b at 200 and 150 events found, the next priority is asked for 50;
        // once the list reaches 200 the loop stops.
        for (int i = 0;  i < size;  i++) {
            R0.c_2 eachPriority = priorityArray[i];
            R0.c_2 firstPriority = backendRequest.c;
            if (eachPriority == firstPriority) continue;
            int listSize = list.size();
            int freeEntries = config.b - listSize;
            if (!(freeEntries > 0)) {
                break;
            }
            O1.e contextBuilder = U0.i.a();
            String name = backendRequest.a;
            contextBuilder.F(name);
            if (eachPriority == null) {
                throw new NullPointerException("Null priority");
            }
            else {
                // The derived request keeps the original name and b bytes and changes only the
                // priority.
                contextBuilder.d = eachPriority;
                byte[] debugKey = backendRequest.b;
                contextBuilder.c = debugKey;
                U0.i newRequest = contextBuilder.e();
                ArrayList newEvents = eventStore.e(database, newRequest, freeEntries);
                list.addAll(newEvents);
            }
        }
        HashMap listOfIds = new HashMap();
        // Builds an SQL filter listing every collected event id. Example: ids 4, 9 and 12 give
        // event_id IN (4,9,12). An empty list gives event_id IN (), which SQLite accepts and which
        // matches no rows.
        StringBuilder idsAsString = new StringBuilder("event_id IN (");
        int index = 0;
        int listOfIdsSize = list.size();
        // The guard skips the loop for an empty list. A comma is written only between ids, never
        // after the last one.
        if ( ! (0 >= listOfIdsSize || index >= listOfIdsSize)) {
            while (true) {
                idsAsString.append(((b1.b_2) list.get(index)).a);
                if (index == listOfIdsSize - 1) {
                    break;
                }
                idsAsString.append(',');
                if (++index >= listOfIdsSize) {
                    break;
                }
            }
        }
        idsAsString.append(')');
        Cursor cursor;
        cursor = database.query(
            "event_metadata",
            new String[] {"event_id", "name", "value"},
            idsAsString.toString(),
            null,
            null,
            null,
            null);
        // Metadata rows are grouped into a set per event id. The finally block closes the cursor
        // even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long idNumber = cursor.getLong(0);
                Set storedIds = (Set)listOfIds.get(idNumber);
                if (storedIds == null) {
                    storedIds = new HashSet();
                    listOfIds.put(idNumber, storedIds);
                }
                b1.g_2 decoded = new b1.g_2(cursor.getString(1), cursor.getString(2));
                storedIds.add(decoded);
            }
        } finally {
            cursor.close();
        }

        // Events with no metadata rows keep their payload as loaded. Every other event is replaced
        // by a copy whose payload builder starts from the existing payload and has each metadata
        // name and value added. Example: rows (4,a,x) and (4,b,y) turn event 4 into one carrying
        // a=x and b=y, while event 9 without rows is left as is.
        ListIterator listIterator = list.listIterator();
        for(;;) {
            if (!listIterator.hasNext()) {
                break;
            }
            else {
                b1.b_2 element = (b1.b_2)listIterator.next();
                if (!listOfIds.containsKey(element.a)) {
                    continue;
                }
                else {
                    o_2 payloadBuilder = element.c.c();
                    long eventId = element.a;
                    Set metadataSet = (Set)listOfIds.get(eventId);
                    Iterator metadataIterator = metadataSet.iterator();
                    for(;;) {
                        if (!metadataIterator.hasNext()) {
                            break;
                        }
                        else {
                            b1.g_2 metadata = (b1.g_2)metadataIterator.next();
                            String key = metadata.a;
                            String value = metadata.b;
                            payloadBuilder.b(key, value);
                        }
                    }
                    U0.h newPayload = payloadBuilder.d();
                    b1.b_2 finalEvent = new b1.b_2(eventId, element.b, newPayload);
                    // set() replaces the element last returned by next(), so the list's order and
                    // size do not change.
                    listIterator.set(finalEvent);
                }
            }
        }
        return list;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        int consentStatus = ((ConsentInformation)this.owner).getConsentStatus();
        // Status 0 or 1 resolves the waiting loader with true without showing the form. With no
        // pending callback nothing happens.
        if (consentStatus == 0 || consentStatus == 1) {
            if (ConsentUtils.pendingCallback != null) {
                ConsentCallbackHolder callback = ConsentUtils.pendingCallback;
                LoadingActivity l = (LoadingActivity) callback.activity;
                LoadingActivity.onConsentResolved(l, true);
                return;
            }
        } else {
            LoadingActivity activity = (LoadingActivity) this.payload;
            if (consentStatus == 2) {
                // Status 2 shows the form. Its dismissal is handled by ConsentDismissListener with
                // the same ConsentInformation and activity.
                form.show(activity, new ConsentDismissListener((ConsentInformation) this.owner, activity));
            } else if (consentStatus == 3) {
                // Status 3 lets the stored TCF choices decide the value passed to the loader,
                // without showing the form.
                boolean hasUo = ConsentUtils.hasUserConsent(activity);
                ConsentCallbackHolder callback = ConsentUtils.pendingCallback;
                if (callback != null) {
                    LoadingActivity l = (LoadingActivity) callback.activity;
                    LoadingActivity.onConsentResolved(l, hasUo);
                }
            }
        }
    }
}
