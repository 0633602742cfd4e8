// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.baseclasses;

public class Point3D {
    public double x;
    public double y;
    public double z;

    public Point3D() {
    }

    public Point3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Point3D set(Point3D other) {
        x = other.x;
        y = other.y;
        z = other.z;
        return this;
    }

    public Point3D copy() {
        return new Point3D(x, y, z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Point3D p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
