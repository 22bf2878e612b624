// Stand-in for the Realm mobile database (io.realm): the schema seen by a migration (no
// operations are needed by the app).
package io.realm;

public class RealmSchema {
}
