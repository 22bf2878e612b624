// Stand-in for the Realm mobile database (io.realm): base class of stored model objects.
package io.realm;

public abstract class RealmObject {
}
