/*
 * Topological sort of integer nodes using Kahn's algorithm over an adjacency list. addEdge records
 * that startNode must come before endNode. sortNodes counts in-degrees and repeatedly emits nodes
 * whose in-degree reaches zero, in FIFO order. It reports a cycle when fewer than nodeCount nodes
 * come out.
 */
package startup;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Vector;

/**
 * <pre>
 *     desc   : Topological结构排序，用有向无环图保证特定排序的启动任务的拓扑排序
 */
public class TopologicalSorter {

    // 邻接表数据
    private final List<Integer>[] edges;
    // 顶点数
    private final int nodeCount;

    public TopologicalSorter(int nodeCount) {
        this.nodeCount = nodeCount;
        // Java forbids creating arrays of a generic type, so a raw ArrayList array is created and
        // each slot is filled with an empty list.
        edges = new ArrayList[this.nodeCount];
        for (int i = 0; i < this.nodeCount; i++) {
            edges[i] = new ArrayList<>();
        }
    }

    /**
     * Topological sort
     */
    public Vector<Integer> sortNodes() {
        int nodesCount = 0;
        int[] indegree = new int[nodeCount];
        // Calculate the indegree of each vertex
        for (int i = 0; i < nodeCount; i++) {
            for (Integer j : edges[i]) {
                // A duplicate edge is counted twice here and decremented twice below, so the
                // counts stay consistent.
                indegree[j]++;
            }
        }

        Queue<Integer> queue = new LinkedList<>();
        // 将入度为0的顶点添加到队列
        for (int i = 0; i < nodeCount; i++) {
            if (indegree[i] == 0) {
                // Nodes are queued in ascending index order, so nodes with no dependencies keep
                // their original relative order.
                queue.add(i);
            }
        }

        Vector<Integer> result = new Vector<>();
        while (!queue.isEmpty()) {
            int temp = queue.poll();
            result.add(temp);
            for (int node : edges[temp]) {
                indegree[node]--;
                if (indegree[node] == 0) {
                    queue.add(node);
                }
            }
            // This counter ends equal to result.size(); it is less than nodeCount only when some
            // nodes never reached in-degree zero.
            nodesCount++;
        }

        // 存在环，上报异常
        if (nodesCount != nodeCount) {
            // The partial result is still returned after the report.
            SafeThrowException.send("Exists a cycle in the graph");
        }

        return result;
    }

    /**
     * add edge
     */
    public void addEdge(int startNode, int endNode) {
        // Both node numbers must lie in 0 to nodeCount-1; indexes outside that range are not
        // checked here.
        edges[startNode].add(endNode);
    }
}
