/*
 * Stand-in for Realm (io.realm), which needs a device's native code and a Gradle bytecode step.
 * It keeps the model objects of each store in memory while any instance of it is open, and writes
 * them with the store's schema version and schema to the configured file in the app's files folder
 * after each transaction; opening a file of an older schema version runs the configured
 * RealmMigration. Only the members the app calls are here.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> openStores = new HashMap<>();

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        File file = new File(context.getFilesDir(), defaultConfiguration.name);
        synchronized (openStores) {
            Store store = openStores.get(file.getPath());
            if (store == null) {
                store = new Store(file, defaultConfiguration);
                openStores.put(file.getPath(), store);
            }
            store.openCount++;
            return new Realm(store);
        }
    }

    @Override
    public void close() {
        synchronized (openStores) {
            if (--store.openCount == 0) {
                openStores.remove(store.file.getPath());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> modelClass) {
        // The query only sees a copy of the list taken at this call, unlike Realm, whose results
        // update live.
        return new RealmQuery<>(new ArrayList<>((List<E>) store.objects(modelClass)));
    }

    /**
     * Realm throws when this runs outside a write transaction or reuses a primary key; this stub
     * checks neither and adds the object anyway.
     */
    public <E extends RealmObject> E createObject(Class<E> modelClass, Object primaryKey) {
        try {
            E object = modelClass.getDeclaredConstructor().newInstance();
            boolean keyed = false;
            for (Field field : Store.fields(modelClass)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.set(object, primaryKey);
                    keyed = true;
                }
            }
            if (!keyed) {
                throw new IllegalArgumentException(modelClass.getSimpleName() + " has no primary key");
            }
            object.store = store;
            store.objects(modelClass).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the transaction, then writes the store. */
    public void executeTransaction(Transaction transaction) {
        // If the transaction throws, nothing is rolled back and the changed objects stay in
        // memory; Realm cancels the transaction instead.
        synchronized (store) {
            transaction.execute(this);
            store.save();
        }
    }

    /** Commits the transaction, then calls onSuccess on the calling thread's Looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        // The transaction runs on the calling thread here, while Realm runs it on a background
        // thread; only onSuccess is deferred to the Looper.
        executeTransaction(transaction);
        new Handler(Looper.myLooper()).post(onSuccess::onSuccess);
    }

    /** One store file: its schema version, schema (class, field, type) and rows. */
    static final class Store {
        final File file;
        int openCount;
        private long version;
        private LinkedHashMap<String, LinkedHashMap<String, String>> schema = new LinkedHashMap<>();
        private LinkedHashMap<String, ArrayList<HashMap<String, Object>>> rows = new LinkedHashMap<>();
        private final Map<String, List<RealmObject>> objects = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        Store(File file, RealmConfiguration configuration) {
            this.file = file;
            version = configuration.schemaVersion;
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    Object[] saved = (Object[]) in.readObject();
                    schema = (LinkedHashMap<String, LinkedHashMap<String, String>>) saved[1];
                    rows = (LinkedHashMap<String, ArrayList<HashMap<String, Object>>>) saved[2];
                    long savedVersion = (Long) saved[0];
                    if (savedVersion < version && configuration.migration != null) {
                        configuration.migration.migrate(new DynamicRealm(new RealmSchema(schema)),
                                savedVersion, version);
                        save();
                    }
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        static List<Field> fields(Class<?> modelClass) {
            List<Field> fields = new ArrayList<>();
            for (Field field : modelClass.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        }

        /** The live objects of a model class, read from the saved rows on first use. */
        List<RealmObject> objects(Class<?> modelClass) {
            String name = modelClass.getSimpleName();
            List<RealmObject> list = objects.get(name);
            if (list != null) {
                return list;
            }
            list = new ArrayList<>();
            objects.put(name, list);
            if (!schema.containsKey(name)) {
                LinkedHashMap<String, String> classSchema = new LinkedHashMap<>();
                for (Field field : fields(modelClass)) {
                    classSchema.put(field.getName(), field.getType().getSimpleName()
                            + (field.isAnnotationPresent(PrimaryKey.class) ? " PRIMARY_KEY" : ""));
                }
                schema.put(name, classSchema);
            }
            try {
                for (HashMap<String, Object> row : rows.getOrDefault(name, new ArrayList<>())) {
                    RealmObject object = (RealmObject) modelClass.getDeclaredConstructor().newInstance();
                    for (Field field : fields(modelClass)) {
                        if (row.containsKey(field.getName())) {
                            field.set(object, row.get(field.getName()));
                        }
                    }
                    object.store = this;
                    list.add(object);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return list;
        }

        void remove(RealmObject object) {
            objects.get(object.getClass().getSimpleName()).remove(object);
        }

        void save() {
            try {
                for (Map.Entry<String, List<RealmObject>> entry : objects.entrySet()) {
                    ArrayList<HashMap<String, Object>> classRows = new ArrayList<>();
                    for (RealmObject object : entry.getValue()) {
                        HashMap<String, Object> row = new HashMap<>();
                        for (Field field : fields(object.getClass())) {
                            if (schema.get(entry.getKey()).containsKey(field.getName())) {
                                row.put(field.getName(), field.get(object));
                            }
                        }
                        classRows.add(row);
                    }
                    rows.put(entry.getKey(), classRows);
                }
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                    out.writeObject(new Object[]{version, schema, rows});
                }
            } catch (IOException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
