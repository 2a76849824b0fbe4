[
{"id":"1","shomal":"1","jonoob":"2","shargh":"4","gharb":"8","markaz":"12","shomalgharb":"16","shomalshargh":"32","jonoobgharb":"2","jonoobshargh":"1"},
{"id":"2","shomal":"2","jonoob":"4","shargh":"8","gharb":"12","markaz":"16","shomalgharb":"32","shomalshargh":"1","jonoobgharb":"4","jonoobshargh":"2"},
{"id":"3","shomal":"4","jonoob":"8","shargh":"12","gharb":"16","markaz":"32","shomalgharb":"1","shomalshargh":"2","jonoobgharb":"8","jonoobshargh":"4"}
]
